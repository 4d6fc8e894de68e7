/*
 * Serves the four main-screen requests through one private send helper. Each public method builds
 * its JSON body from a Gson-serialised map or bean. send then adds the signed header and issues
 * OkHttpNew.get. The types are 2002 for the update check, 1017 for user info, 2003 for the newest
 * notice and 2004 for the manager log-in.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.GetUserInfoOnBean;
import com.brivolix.rjzs.bean.LatestMessageOnBean;
import com.brivolix.rjzs.mvp.contract.FirstContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class FirstModel implements FirstContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void checkUpdate(String versionName, String urlVersion, HttpCallback callback) {
        // The body is a two-key object, {"VersionNumber": versionName, "UrlVersion": urlVersion}.
        // Gson leaves out a key whose value is null.
        Map<String, String> body = new ArrayMap<>();
        body.put("VersionNumber", versionName);
        body.put("UrlVersion", urlVersion);
        send("2002", mGson.toJson(body), callback);
    }

    @Override
    public void getUserInfo(String merchantNo, HttpCallback callback) {
        // GetUserInfoOnBean wraps the merchant number, so this body takes that bean's field
        // layout.
        send("1017", mGson.toJson(new GetUserInfoOnBean(merchantNo)), callback);
    }

    @Override
    public void getNewMessage(LatestMessageOnBean bean, HttpCallback callback) {
        send("2003", mGson.toJson(bean), callback);
    }

    @Override
    public void loginManger(String mobile, String agentId, HttpCallback callback) {
        Map<String, String> body = new ArrayMap<>();
        body.put("Mobile", mobile);
        body.put("AgentID", agentId);
        send("2004", mGson.toJson(body), callback);
    }

    /**
     * Exceptions from signing or sending are printed here and not handed to callback.
     */
    private void send(String transType, String json, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // The timestamp is read once and used for both the key and the TrasnTimeSpan header,
            // so the two agree. For example, type 2003 at time 42 is signed as md5("200342").
            String transKey = EncryptionHelper.md5(transType + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType",transType);
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            OkHttpNew.get(map,json,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
