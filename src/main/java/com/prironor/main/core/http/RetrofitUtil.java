/*
 * Holds one shared Retrofit built for Config.ip and rebuilds it lazily when that address changes.
 * changeApiBaseUrl rewrites the Config addresses and drops the instance, so the next init builds a
 * client for the new server. Both methods are synchronized on the class, so a switch cannot
 * interleave with a build.
 */
package com.prironor.main.core.http;

import android.preference.PreferenceManager;

import com.prironor.main.core.Config;
import com.prironor.main.core.http.response.TmsGsonConverterFactory;
import com.prironor.main.core.http.token.TokenAuthenticator;
import com.prironor.main.core.util.X;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The services' Retrofit, on the server at Config.ip. Every request carries the token that login
 * stored.
 */
public class RetrofitUtil {

    private static Retrofit sRetrofit;

    public static synchronized Retrofit init() {
        // Rebuilt only when the base URL no longer matches Config.ip; services created before a
        // server change keep the old instance.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(Config.ip)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .authenticator(new TokenAuthenticator())
                    .addInterceptor(chain -> {
                        // Read on every request, so a token stored after login applies without a
                        // rebuild; with no token stored, the header is sent empty.
                        String token = PreferenceManager.getDefaultSharedPreferences(X.app()).getString("token", "");
                        Request request = chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Config.ip)
                    .client(client)
                    .addConverterFactory(new TmsGsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Moves the app to the server at apiUrl: the API, the base address of files and the web pages.
     */
    public static synchronized void changeApiBaseUrl(String apiUrl) {
        // HttpUrl.get throws on a malformed address before any Config field is changed.
        HttpUrl url = HttpUrl.get(apiUrl);
        String origin = url.scheme() + "://" + url.host() + ":" + url.port() + "/";
        Config.ip = apiUrl;
        Config.baseIp = origin;
        Config.WEB_ORDER_URL = moveTo(origin, Config.WEB_ORDER_URL);
        Config.WEB_ORDER_EXPRESS_URL = moveTo(origin, Config.WEB_ORDER_EXPRESS_URL);
        Config.WEB_PREORDER_URL = moveTo(origin, Config.WEB_PREORDER_URL);
        sRetrofit = null;
    }

    private static String moveTo(String origin, String pageUrl) {
        if (pageUrl == null) {
            return null;
        }
        // The path starts at the first slash after the scheme's "://"; a page URL with no path
        // maps to the origin alone.
        int path = pageUrl.indexOf('/', pageUrl.indexOf("://") + 3);
        return path < 0 ? origin : origin + pageUrl.substring(path + 1);
    }
}
