package com.brivolix.rjzs.utils;

/**
 * The answer of a server call, delivered on the main thread.
 */
public interface HttpCallback {

    void onFailure(String errmsg);

    void onSuccess(String response);
}
