/*
 * Builds signed requests for the mine screen's calls and hands them to OkHttpNew, which sends them
 * and reports the result to the given HttpCallback. Every method follows the same steps. It reads
 * one timestamp from EncryptionHelper.getDate and hashes the TransType code joined with that
 * timestamp into TransKey. It puts the code, key and timestamp into a header map and serialises a
 * request bean to JSON with the shared Gson instance. The methods differ only in the bean and in
 * which OkHttpNew entry point they use: get, post or getChange.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.ChangeHeadOnBean;
import com.brivolix.rjzs.bean.GetUserInfoOnBean;
import com.brivolix.rjzs.bean.IntergralOnBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.SignInOnBean;
import com.brivolix.rjzs.mvp.contract.MineNewContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class MineNewModel implements MineNewContract.Model {
    /**
     * Shared by every method; a Gson instance can be reused across calls, so one per model is
     * enough.
     */
    Gson mGson = new Gson();

    @Override
    public void getUserInfo(String MerchantNo, final HttpCallback callback) {
        // The same timeSpan must feed both the hash and the TrasnTimeSpan entry; reading the clock
        // twice could make them differ. Example: code "1017" with timestamp 1234 hashes the text
        // "10171234".
        long timeSpan = EncryptionHelper.getDate();
        String transKey = EncryptionHelper.md5("1017" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1017");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        GetUserInfoOnBean bean = new GetUserInfoOnBean(MerchantNo);
        OkHttpNew.get(map,mGson.toJson(bean),callback);
    }

    @Override
    public void changeHead(String merchantNo, String imageBuf, HttpCallback callback) {
        long timeSpan = EncryptionHelper.getDate();
        String transKey = EncryptionHelper.md5("1063" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1063");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        ChangeHeadOnBean bean = new ChangeHeadOnBean(merchantNo,imageBuf);
        // The image data travels inside the JSON body, so this call uses post rather than get.
        OkHttpNew.post(map,mGson.toJson(bean),callback);
    }

    @Override
    public void getChangeInfo(String merchantNo, HttpCallback callback) {
        // Only this method in the class catches exceptions, and it only prints them, so a failure
        // before sending leaves the callback uncalled.
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5("1115" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1115");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            MerchantOnBean bean = new MerchantOnBean(merchantNo);
            OkHttpNew.getChange(map,mGson.toJson(bean),callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getProfit(MerchantOnBean bean, HttpCallback callback) {

        long timeSpan = EncryptionHelper.getDate();
        String transKey = EncryptionHelper.md5("1039" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1039");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        OkHttpNew.get(map,mGson.toJson(bean),callback);

    }

    @Override
    public void getSignInfo(String merchantNo, HttpCallback callback) {
        long timeSpan = EncryptionHelper.getDate();
        String transKey = EncryptionHelper.md5("1128" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1128");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        SignInOnBean bean = new SignInOnBean(merchantNo);
        OkHttpNew.get(map,mGson.toJson(bean),callback);
    }

    @Override
    public void IsSign(String merchantNo, String integral, String signDate, HttpCallback callback) {
        long timeSpan = EncryptionHelper.getDate();
        String transKey = EncryptionHelper.md5("1129" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1129");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        IntergralOnBean bean = new IntergralOnBean(merchantNo, integral, signDate);
        // Sent with post, like changeHead; integral and signDate pass through unchanged inside
        // IntergralOnBean.
        OkHttpNew.post(map,mGson.toJson(bean),callback);
    }
}
