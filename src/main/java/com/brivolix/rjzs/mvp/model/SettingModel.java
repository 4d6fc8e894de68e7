/*
 * Runs the settings screen's update check as TransType 2002, the same request
 * FirstModel.checkUpdate sends. It builds a signed header and a body of VersionNumber and
 * UrlVersion, and sends them by OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.mvp.contract.SettingContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class SettingModel implements SettingContract.Model {
    private Gson mGson = new Gson();

    /**
     * SettingPresenter passes (installed version name, url + "system", stored UrlVersion); the
     * update check is TransType 2002, so the path is not used.
     */
    @Override
    public void checkUpdate(String versionName, String path, String urlVersion, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, a timestamp of 10 gives the key md5("200210").
            String transKey = EncryptionHelper.md5("2002" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2002");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            Map<String,String> body = new ArrayMap<>();
            body.put("VersionNumber",versionName);
            body.put("UrlVersion",urlVersion);
            OkHttpNew.get(map,mGson.toJson(body),callback);
        } catch (Exception e) {
            // Failures are printed and the callback is not informed.
            e.printStackTrace();
        }
    }
}
