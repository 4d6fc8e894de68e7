/*
 * Serves two requests for the MposTdContract screen. getHangYe follows the signed OkHttpNew.get
 * pattern used by the other models. xiaDanSyb instead posts a form straight to a caller-supplied
 * URL using the NetUtil client and handles the OkHttp callback itself. Every outcome is moved to
 * the main thread through MainHandler before the UI or the HttpCallback is touched. A "Failed to
 * connect" message closes MyLoadingDialog and shows a connection toast instead of calling back.
 */
package com.brivolix.rjzs.mvp.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.App;
import com.brivolix.rjzs.bean.HangYeOnBean;
import com.brivolix.rjzs.friends.utils.ToastUtils;
import com.brivolix.rjzs.mvp.contract.MposTdContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.MainHandler;
import com.brivolix.rjzs.utils.MyLoadingDialog;
import com.brivolix.rjzs.utils.NetUtil;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MposTdModel implements MposTdContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getHangYe(HangYeOnBean bean, HttpCallback callback) {

        long timeSpan = EncryptionHelper.getDate();
        String transKey = EncryptionHelper.md5("1114" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1114");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        OkHttpNew.get(map,mGson.toJson(bean),callback);
    }

    @Override
    public void xiaDanSyb(String MerchantPassId, String merchantNo, String orderNo,
                          String channel, String money, String mLatitude,
                          String mLongitude, String url, final HttpCallback callback) {
        // The form is built before the URL is checked. payType, type and typeName are fixed
        // values. money, latitude and longitude are joined to an empty string, so a null among
        // them is sent as the text "null".
        RequestBody body = new FormBody.Builder()
                .add("MerchantPassId", MerchantPassId)
                .add("mchtNo", merchantNo)//商户账号
                .add("orderNo", orderNo)
                .add("payType", "1")//固定值=1
                .add("channel", channel)
                .add("money", "" + money)
                .add("type", "MP")
                .add("typeName", "1")
                .add("latitude", ""+mLatitude)//纬度
                .add("longitude", "" + mLongitude)//经度
                .build();
        // With no URL nothing is sent and the callback is not called; the loading dialog is closed
        // here instead.
        if (TextUtils.isEmpty(url)){
            ToastUtils.showToast(App.getContext(),"出现错误，请稍后重试");
            MyLoadingDialog.closeDialog();
        }else {

            final Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            OkHttpClient client = NetUtil.getClient();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The message is read on the OkHttp thread and captured as final so the
                    // Runnable posted to the main thread can use it.
                    final String mMessage = e.getMessage();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {

                            // A null or empty message still reaches callback.onFailure; only a
                            // non-empty one containing "Failed to connect" is handled here.
                            if (!TextUtils.isEmpty(mMessage)) {
                                if (mMessage.contains("Failed to connect")) {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                                }else{
                                    callback.onFailure(mMessage);
                                }
                            }else {
                                callback.onFailure(mMessage);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    // The body is read on the background thread because string() blocks on I/O and
                    // can be consumed only once; only the resulting text crosses to the main
                    // thread.
                    final String responseBody = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {

                            // Checked before the HTTP status, so a body containing "Failed to
                            // connect" is treated as a connection failure even on a 2xx reply.
                            if (!TextUtils.isEmpty(responseBody) && responseBody.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                            }else if (response.isSuccessful()){
                                callback.onSuccess(responseBody);
                            }else {
                                // For a non-2xx reply, any sMessage in a JSON body is shown as a
                                // toast; a body that is not JSON is ignored after printing the
                                // error.
                                if (!TextUtils.isEmpty(responseBody)){
                                    try {
                                        JSONObject mJson = new JSONObject(responseBody);
                                        if (mJson.has("sMessage")){
                                            String sMessage = mJson.getString("sMessage");
                                            if (!TextUtils.isEmpty(sMessage)){
                                                ToastUtils.showToast(App.getInstance().getApplicationContext(), sMessage);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The callback still receives onSuccess, but with null, so its
                                // onSuccess must accept a null response.
                                callback.onSuccess(null);
                            }
                        }
                    });
                }
            });
        }
    }
}
