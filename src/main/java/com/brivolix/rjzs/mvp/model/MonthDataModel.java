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
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "1140" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1140");
            map.put("TransKey",transKe);
            map.put("TrasnTimeSpan",""+transTyp);
            //请求body
            String mStr = mGson.toJson(monthDataOnBean);
            OkHttpNew.get(map,mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
