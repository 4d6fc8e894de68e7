/*
 * Sends the log-in (TransType 2001). It builds the signed header of type, MD5 key and timestamp,
 * and sends the bean as Gson JSON with OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.LoginOnBean;
import com.brivolix.rjzs.mvp.contract.LoginContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class LoginModel implements LoginContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void login(LoginOnBean onBean, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // The key is the MD5 of "2001" followed by the timestamp's digits; for example, a
            // timestamp of 9 gives md5("20019").
            String transKey = EncryptionHelper.md5("2001" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2001");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(onBean),callback);
        } catch (Exception e) {
            // The exception is printed and is not passed to the callback.
            e.printStackTrace();
        }
    }
}
