/*
 * Requests the pay ways (TransType 2021) for the agent in APPConfig.AgentID. It signs the header
 * like the other models, sends the body {"AgentID": n} with OkHttpNew.get, and leaves parsing to
 * whoever owns the callback.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

/**
 * The pay ways the agent offers for an order (answer: home.model.GalleryBean); MposXiaDanContract
 * has no call for them.
 */
public class PayWayModel {
    private Gson mGson = new Gson();

    /**
     * This class implements no BaseModel contract, so it cannot come through setVM. Callers create
     * an instance themselves.
     */
    public void getPayWays(HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("2021" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2021");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            Map<String,Integer> body = new ArrayMap<>();
            body.put("AgentID", APPConfig.AgentID);
            OkHttpNew.get(map,mGson.toJson(body),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
