// Stand-in for okhttp-utils' OkHttpUtils (not served by any registry): keeps the shared
// OkHttpClient and applies the debug log and timeout settings to it.
package com.zhy.http.okhttp;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpUtils init(Context context) {
        return this;
    }

    /** When on, logs each request and its response code under the tag. */
    public OkHttpUtils debug(boolean debug, final String tag) {
        if (debug) {
            client = client.newBuilder().addInterceptor(chain -> {
                Request request = chain.request();
                Log.d(tag, request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(tag, response.code() + " " + request.url());
                return response;
            }).build();
        }
        return this;
    }

    public OkHttpUtils timeout(long millis) {
        client = client.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS)
                .readTimeout(millis, TimeUnit.MILLISECONDS).writeTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }
}
