package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.VideoOnBean;
import com.brivolix.rjzs.mvp.contract.VideoTeachContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class VideoTeachModel implements VideoTeachContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getVideo(VideoOnBean bean, HttpCallback callback) {
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "2022" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2022");
            map.put("TransKey",transKe);
            map.put("TrasnTimeSpan",""+transTyp);
            //请求body
            String mStr = mGson.toJson(bean);
            OkHttpNew.get(map,mStr,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
