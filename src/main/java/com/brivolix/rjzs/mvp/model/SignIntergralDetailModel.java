/*
 * Exchanges integral (TransType 2083). It signs a header of type, MD5 key and timestamp, and POSTs
 * a body of MerchantNo and Integral with OkHttpNew.post.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.mvp.contract.SignIntergralDetailContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class SignIntergralDetailModel implements SignIntergralDetailContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void exchangIntergral(String merchantNo, String integral, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, a timestamp of 4 gives the key md5("20834").
            String transKey = EncryptionHelper.md5("2083" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2083");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            Map<String,String> body = new ArrayMap<>();
            body.put("MerchantNo",merchantNo);
            // integral is put in as the caller's string, so Gson writes it as a quoted JSON
            // string, not a number.
            body.put("Integral",integral);
            OkHttpNew.post(map,mGson.toJson(body),callback);
        } catch (Exception e) {
            // Failures are printed and are not handed to the callback.
            e.printStackTrace();
        }
    }
}
