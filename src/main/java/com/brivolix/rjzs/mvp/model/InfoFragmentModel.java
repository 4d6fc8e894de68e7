package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.SingnReadOnBean;
import com.brivolix.rjzs.mvp.contract.InfoFragmentContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class InfoFragmentModel implements InfoFragmentContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getMessage(MessageListOnBean onBean, final HttpCallback callback) {
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "2080" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2080");
            map.put("TransKey",transKe);
            map.put("TrasnTimeSpan",""+transTyp);
            //请求body
            String mStr = mGson.toJson(onBean);
            OkHttpNew.get(map,mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInfoSign(SingnReadOnBean onBean, final HttpCallback callback) {
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "2081" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2081");
            map.put("TransKey",transKe);
            map.put("TrasnTimeSpan",""+transTyp);
            //请求body
            String mStr = mGson.toJson(onBean);
            OkHttpNew.post(map,mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
