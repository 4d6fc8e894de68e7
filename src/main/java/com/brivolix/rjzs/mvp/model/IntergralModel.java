/*
 * Fetches integral details (TransType 2082). It signs a header of type, MD5 key and timestamp, and
 * sends the bean as Gson JSON with OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.IntergralDetailsOnBean;
import com.brivolix.rjzs.mvp.contract.IntergralContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class IntergralModel implements IntergralContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void getIntergralDetails(IntergralDetailsOnBean onBean, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // The key is the MD5 of "2082" followed by the timestamp's digits; for example, a
            // timestamp of 5 gives md5("20825").
            String transKey = EncryptionHelper.md5("2082" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2082");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(onBean),callback);
        } catch (Exception e) {
            // Errors are printed only and never reach the callback.
            e.printStackTrace();
        }
    }
}
