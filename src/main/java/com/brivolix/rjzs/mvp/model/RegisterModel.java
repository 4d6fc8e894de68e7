/*
 * Sends the registration (TransType 2005). It signs a header of type, MD5 key and timestamp, and
 * sends the bean as Gson JSON with OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.RegisterOnBean;
import com.brivolix.rjzs.mvp.contract.RegisterContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class RegisterModel implements RegisterContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void register(RegisterOnBean onBean, HttpCallback callback) {
        // No try/catch surrounds this body, so an exception while signing or sending propagates to
        // the presenter's register call.
        long timeSpan = EncryptionHelper.getDate();
        String transKey = EncryptionHelper.md5("2005" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","2005");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        OkHttpNew.get(map,mGson.toJson(onBean),callback);
    }
}
