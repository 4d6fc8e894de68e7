/*
 * Issues the four signed queries of NewOneContract.Model through OkHttpNew.get. Each reads one
 * timestamp, hashes its TransType code with it into TransKey, fills the header map and sends a
 * JSON bean built from the arguments. Every method wraps this in a try block that only prints
 * exceptions, so a failure while building a request leaves the callback uncalled.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.BannerOnBean;
import com.brivolix.rjzs.bean.DirectPushOnBean;
import com.brivolix.rjzs.bean.GetUserInfoOnBean;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.mvp.contract.NewOneContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class NewOneModel implements NewOneContract.Model {
    private Gson mGson = new Gson();
    @Override
    public void getUserInfo(String MerchantNo, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("1017" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1017");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            GetUserInfoOnBean bean = new GetUserInfoOnBean(MerchantNo);
            OkHttpNew.get(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBannerInfo(String url, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("1057" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1057");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            BannerOnBean bean = new BannerOnBean(APPConfig.AgentID,"1");
            OkHttpNew.get(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void myTeamTrans(String MerchantNo, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("1134" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1134");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            GetUserInfoOnBean bean = new GetUserInfoOnBean(MerchantNo);
            OkHttpNew.get(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void myTeamRealName(String MerchantNo, int type, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("1135" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1135");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            DirectPushOnBean bean = new DirectPushOnBean(MerchantNo,type);
            OkHttpNew.get(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
