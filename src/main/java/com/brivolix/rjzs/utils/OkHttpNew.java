/*
 * Builds one POST request per call, adds each header from the map, and enqueues it on NetUtil's
 * shared client. OkHttp reports on its own threads, so both outcomes are reposted through
 * MainHandler before the HttpCallback runs. A transport error becomes a fixed connection message
 * and a non-2xx reply becomes a fixed server-error message. Only 2xx bodies reach onSuccess.
 */
package com.brivolix.rjzs.utils;

import com.brivolix.rjzs.App;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a model's JSON body with its TransType headers to the server named by the string
 * resource "url", and hands the answer to the callback on the main thread. The three entry
 * points differ only in name: each posts the body, since a GET can carry none.
 */
public class OkHttpNew {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void get(Map<String, String> headers, String jsonBody, HttpCallback callback) {
        send(headers, jsonBody, callback);
    }

    public static void post(Map<String, String> headers, String jsonBody, HttpCallback callback) {
        send(headers, jsonBody, callback);
    }

    public static void getChange(Map<String, String> headers, String jsonBody, HttpCallback callback) {
        send(headers, jsonBody, callback);
    }

    public static String getUrl() {
        // The address is resolved on every call from the string resource named "url" through
        // MResource. It needs App.getContext() to be available.
        return App.getContext().getString(MResource.getIdByName(App.getContext(), "string", "url"));
    }

    private static void send(Map<String, String> headers, String jsonBody, final HttpCallback callback) {
        // The body is sent as JSON with a utf-8 charset. The target is always the base address
        // itself, with no path added.
        Request.Builder builder = new Request.Builder().url(getUrl()).post(RequestBody.create(JSON, jsonBody));
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        NetUtil.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("连接服务器失败，请检查网络是否正常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read completely into a String on OkHttp's thread, and the success
                // flag is captured, before close. After close the response can no longer be read.
                final String body = response.body().string();
                final boolean ok = response.isSuccessful();
                response.close();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // On a non-2xx reply the body is dropped and the caller sees only the
                        // fixed message.
                        if (ok) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure("服务器错误");
                        }
                    }
                });
            }
        });
    }
}
