/*
 * Sends the monthly trade-list query by signing TransType 1140 with a timestamp-derived TransKey,
 * as the other models do. The caller's MonthDataOnBean is serialised to JSON and passed to
 * OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.MonthDataOnBean;
import com.brivolix.rjzs.mvp.contract.MonthDataContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class MonthDataModel implements MonthDataContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getTradeList(MonthDataOnBean monthDataOnBean, final HttpCallback callback) {
        // Exceptions thrown while building the request are only printed, so the callback then
        // never fires and the caller gets no reply.
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("1140" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1140");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(monthDataOnBean),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
