/*
 * Fetches the share images (TransType 2020) for APPConfig.AgentID. It signs a header of type, MD5
 * key and timestamp, and sends {"AgentID": n} with OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.mvp.contract.Share2Contract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class Share2Model implements Share2Contract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getShareImage(HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, a timestamp of 8 gives the key md5("20208").
            String transKey = EncryptionHelper.md5("2020" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2020");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body: the share images of this app's agent
            Map<String,Integer> body = new ArrayMap<>();
            // The map is typed Integer, so the id is serialised as a JSON number.
            body.put("AgentID", APPConfig.AgentID);
            OkHttpNew.get(map,mGson.toJson(body),callback);
        } catch (Exception e) {
            // The error is printed only and never passed to the callback.
            e.printStackTrace();
        }
    }
}
