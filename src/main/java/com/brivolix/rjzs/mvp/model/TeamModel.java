/*
 * Serves the team screen's three requests through a private send. Each public method wraps the
 * user id in a bean, and send signs a header of type, MD5 key and timestamp, then sends the bean's
 * Gson JSON with OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.DirectPushOnBean;
import com.brivolix.rjzs.bean.GetUserInfoOnBean;
import com.brivolix.rjzs.mvp.contract.TeamContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class TeamModel implements TeamContract.Model {
    private Gson mGson = new Gson();

    /**
     * Daily trade volume of the team (2041).
     */
    @Override
    public void getMonthData(String userId, HttpCallback listener) {
        // Both 2041 and 2040 send the same GetUserInfoOnBean body; only the TransType tells them
        // apart.
        send("2041", new GetUserInfoOnBean(userId), listener);
    }

    /**
     * Direct and team trade volume and merchant counts (2040).
     */
    @Override
    public void getTransMoney(String userId, HttpCallback listener) {
        send("2040", new GetUserInfoOnBean(userId), listener);
    }

    /**
     * Direct-push counts, over all time (1135, type 0).
     */
    @Override
    public void myDirectPush(String userId, HttpCallback listener) {
        // DirectPushOnBean takes the user id and a type number; the literal 0 is fixed here.
        send("1135", new DirectPushOnBean(userId, 0), listener);
    }

    /**
     * One helper signs all three requests. The timestamp feeds both the key and the header, so
     * they always match.
     */
    private void send(String transType, Object bean, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, type 1135 at time 6 is signed as md5("11356").
            String transKey = EncryptionHelper.md5(transType + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType",transType);
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            // The exception is printed and not passed to callback.
            e.printStackTrace();
        }
    }
}
