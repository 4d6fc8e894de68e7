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
    Gson mGson = new Gson();

    @Override
    public void getUserInfo(String MerchantNo, final HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1017" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1017");
        map.put("TransKey",transKe);
        map.put("TrasnTimeSpan",""+transTyp);
        //请求body
        GetUserInfoOnBean bean = new GetUserInfoOnBean(MerchantNo);
        String mStr = mGson.toJson(bean);
        OkHttpNew.get(map,mStr,callback);
    }

    @Override
    public void changeHead(String merchantNo, String imageBuf, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1063" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1063");
        map.put("TransKey",transKe);
        map.put("TrasnTimeSpan",""+transTyp);
        //请求body
        ChangeHeadOnBean bean = new ChangeHeadOnBean(merchantNo,imageBuf);
        String value  = mGson.toJson(bean);
        OkHttpNew.post(map,value,callback);
    }

    @Override
    public void getChangeInfo(String merchantNo, HttpCallback callback) {
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "1115" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","1115");
            map.put("TransKey",transKe);
            map.put("TrasnTimeSpan",""+transTyp);
            //请求body
            MerchantOnBean bean = new MerchantOnBean(merchantNo);
            String value  = mGson.toJson(bean);
            OkHttpNew.getChange(map,value,callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getProfit(MerchantOnBean bean, HttpCallback callback) {

        long transTyp = EncryptionHelper.getDate();
        String transTy = "1039" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1039");
        map.put("TransKey",transKe);
        map.put("TrasnTimeSpan",""+transTyp);
        //请求body
        String value  = mGson.toJson(bean);
        OkHttpNew.get(map,value,callback);

    }

    @Override
    public void getSignInfo(String merchantNo, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1128" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1128");
        map.put("TransKey",transKe);
        map.put("TrasnTimeSpan",""+transTyp);
        //请求body
        SignInOnBean bean = new SignInOnBean(merchantNo);
        String value  = mGson.toJson(bean);
        OkHttpNew.get(map,value,callback);
    }

    @Override
    public void IsSign(String merchantNo, String integral, String signDate, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1129" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1129");
        map.put("TransKey",transKe);
        map.put("TrasnTimeSpan",""+transTyp);
        //请求body
        IntergralOnBean bean = new IntergralOnBean(merchantNo, integral, signDate);
        String value  = mGson.toJson(bean);
        OkHttpNew.post(map,value,callback);
    }
}
