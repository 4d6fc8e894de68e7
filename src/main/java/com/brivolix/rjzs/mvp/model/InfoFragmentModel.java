/*
 * Sends two message-screen requests: the message list (TransType 2080, by GET) and the read mark
 * (2081, by POST). Each builds a header of type, an MD5 key over the type plus the timestamp, and
 * the timestamp, then sends the Gson JSON of its bean.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.SingnReadOnBean;
import com.brivolix.rjzs.mvp.contract.InfoFragmentContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class InfoFragmentModel implements InfoFragmentContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getMessage(MessageListOnBean onBean, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, a timestamp of 7 gives md5("20807").
            String transKey = EncryptionHelper.md5("2080" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2080");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(onBean),callback);
        } catch (Exception e) {
            // The failure is only printed; the callback is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void getInfoSign(SingnReadOnBean onBean, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // The signing matches getMessage but uses 2081. Only the transport differs: this
            // request is sent with OkHttpNew.post.
            String transKey = EncryptionHelper.md5("2081" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2081");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.post(map,mGson.toJson(onBean),callback);
        } catch (Exception e) {
            // As above, errors here are printed and not passed to the callback.
            e.printStackTrace();
        }
    }
}
