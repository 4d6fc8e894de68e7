/*
 * Lazily builds one shared OkHttpClient with a 15-second connect timeout and a 30-second read
 * timeout. Because getClient is synchronized, concurrent first calls cannot build two clients.
 */
package com.brivolix.rjzs.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the app.
 */
public class NetUtil {
    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
