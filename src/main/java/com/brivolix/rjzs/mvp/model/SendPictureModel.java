package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.UpImgCicleOnBean;
import com.brivolix.rjzs.mvp.contract.SendPictureContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class SendPictureModel implements SendPictureContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void sendPicture(UpImgCicleOnBean bean, final HttpCallback callback) {
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "2084" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2084");
            map.put("TransKey",transKe);
            map.put("TrasnTimeSpan",""+transTyp);
            //请求body
            String mStr = mGson.toJson(bean);
            OkHttpNew.post(map,mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
