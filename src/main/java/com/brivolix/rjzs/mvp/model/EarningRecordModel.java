/*
 * Sends one signed request through OkHttpNew.get. The header holds TransType, a TransKey that is
 * the MD5 of the type followed by the EncryptionHelper.getDate timestamp, and that timestamp. The
 * body is the Gson JSON of the bean.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.FenRunDetailOnBean;
import com.brivolix.rjzs.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

/**
 * The merchant's withdrawals (2061), one page of them, in the shape of the profit records (1079).
 */
public class EarningRecordModel implements MoreFenRunFragmentContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getFenRunInfo(FenRunDetailOnBean bean, HttpCallback callback) {

        // No try/catch surrounds these steps, so an exception from the helpers reaches the caller.
        long timeSpan = EncryptionHelper.getDate();
        // For example, a timestamp of 1000 gives md5("20611000").
        String transKey = EncryptionHelper.md5("2061" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","2061");
        map.put("TransKey",transKey);
        // Every model spells this header key TrasnTimeSpan, so changing it in one place alone
        // would set this request apart.
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        OkHttpNew.get(map,mGson.toJson(bean),callback);
    }
}
