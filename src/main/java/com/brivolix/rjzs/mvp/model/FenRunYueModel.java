/*
 * Requests the profit balance (TransType 1039) that FenRunYuePresenter parses. It builds the
 * signed header of type, MD5 key and timestamp, serialises the bean with Gson and sends it with
 * OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.FenRunYueOnBean;
import com.brivolix.rjzs.mvp.contract.FenRunYueContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class FenRunYueModel implements FenRunYueContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getProfit(FenRunYueOnBean fenRunYueOnBean, final HttpCallback callback) {
        // Any exception while signing or sending is only printed and is not passed to the
        // callback.
        try {
            long timeSpan = EncryptionHelper.getDate();
            // The key is the MD5 of the type followed by the timestamp's digits; for example, 1039
            // and 1700 give md5("10391700").
            String transKey = EncryptionHelper.md5("1039" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1039");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(fenRunYueOnBean),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
