/*
 * Uploads a picture bean (TransType 2084). It signs a header of type, MD5 key and timestamp, and
 * POSTs the Gson JSON of the bean with OkHttpNew.post.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.UpImgCicleOnBean;
import com.brivolix.rjzs.mvp.contract.SendPictureContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class SendPictureModel implements SendPictureContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void sendPicture(UpImgCicleOnBean bean, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, a timestamp of 3 gives the key md5("20843").
            String transKey = EncryptionHelper.md5("2084" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2084");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.post(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            // The exception is printed only and never reaches the callback.
            e.printStackTrace();
        }
    }
}
