/*
 * OkHttp calls authenticate when a response is rejected for authentication; it rebuilds the
 * original request with a "token" header, replacing any existing one, and returns it to be
 * retried.
 */
package com.prironor.main.core.http.token;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
  @Override
  public Request authenticate(@NonNull Route route, @NonNull Response response) throws IOException {
    getNewToken();
    return response.request()
        .newBuilder().header("token", "sssgr122222222")
        .build();
  }

  private String getNewToken() throws IOException {
    return "";
  }
}
