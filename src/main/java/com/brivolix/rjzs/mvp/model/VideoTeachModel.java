/*
 * Fetches one page of teaching videos (TransType 2022). It signs a header of type, MD5 key and
 * timestamp, and sends the bean's Gson JSON with OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.VideoOnBean;
import com.brivolix.rjzs.mvp.contract.VideoTeachContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class VideoTeachModel implements VideoTeachContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getVideo(VideoOnBean bean, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, a timestamp of 1 gives the key md5("20221").
            String transKey = EncryptionHelper.md5("2022" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2022");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            // The exception is printed and is not passed to callback.
            e.printStackTrace();
        }
    }
}
