/*
 * Handles address lookup and order placement for the MposXiaDanContract screen. getAdress uses the
 * signed OkHttpNew.get pattern with TransType 1099. xiaDan reads the logged-in merchant's ID card
 * number and ID from WholeConfig.mLoginBean and encrypts WholeConfig.mPayNeed with AES. Only if
 * that yields text does it post a form to OkHttpNew.getUrl() plus "qm/APP/mPos" through the
 * NetUtil client. Replies are posted to the main thread: a successful one goes to
 * callback.onSuccess, while failures either close MyLoadingDialog and show a toast or go to
 * callback.onFailure.
 */
package com.brivolix.rjzs.mvp.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.App;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.MposXDOnBean;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.friends.utils.ToastUtils;
import com.brivolix.rjzs.mvp.contract.MposXiaDanContract;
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

public class MposXiaDanModel implements  MposXiaDanContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getAdress(MerchantOnBean bean, HttpCallback callback) {

        long timeSpan = EncryptionHelper.getDate();
        // The timestamp is read once so the hash and the TrasnTimeSpan entry always agree.
        String transKey = EncryptionHelper.md5("1099" + timeSpan);
        Map<String,String> map = new ArrayMap<>();
        map.put("TransType","1099");
        map.put("TransKey",transKey);
        map.put("TrasnTimeSpan",""+timeSpan);
        //请求body
        OkHttpNew.get(map,mGson.toJson(bean),callback);
    }

    @Override
    public void xiaDan(final MposXDOnBean bean, final HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        // Both default to empty strings, so the form still carries these fields when no login or
        // merchant is present.
        String idCardNo = "";
        String merchantID = "";
        if (WholeConfig.mLoginBean!=null
                &&WholeConfig.mLoginBean.getMerchant()!=null){
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getIDCardNo())){
                idCardNo = WholeConfig.mLoginBean.getMerchant().getIDCardNo();
            }
            // ID is joined to an empty string before the test, so any value passes it, and a null
            // ID is sent as "null".
            if (!TextUtils.isEmpty(""+WholeConfig.mLoginBean.getMerchant().getID())){
                merchantID = ""+WholeConfig.mLoginBean.getMerchant().getID();
            }
        }
        String userdata = "";
        try {
            String payNeed = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                payNeed = WholeConfig.mPayNeed;
            }

            // A failure here is printed, closes the dialog and leaves userdata empty; the check
            // below then turns that into the order-failed toast.
            userdata = EncryptionHelper.aesEncrypt(payNeed, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            MyLoadingDialog.closeDialog();
        }
        // Empty userdata stops the order: a toast is shown, nothing is sent and the callback is
        // never invoked.
        if (TextUtils.isEmpty(userdata)) {
            ToastUtils.showToast(App.getInstance(), "下单失败");
            MyLoadingDialog.closeDialog();
        } else {
        String channel = bean.getChannel();

        // Bean values for mchtNo, money, channel, latitude, longitude and adressID are passed as
        // they are. business, mode, payType and AgentID are turned into text by joining them to an
        // empty string.
        RequestBody body = new FormBody.Builder()
                .add("mchtNo", bean.getMchtNo())//商户账号
                .add("money", bean.getMoney())//支付金额
                .add("business", ""+bean.getBusiness())
                .add("mode", ""+bean.getMode())//支付方式
                .add("payType", ""+bean.getPayType())
                .add("channel", channel)//支付渠道
                .add("agentID", ""+APPConfig.AgentID)//代理商ID
                .add("latitude", bean.getLatitude())//纬度
                .add("longitude", bean.getLongitude())//经度
                .add("idCardNo", idCardNo)//身份证
                .add("adressID", bean.getAdressID())//商户安装地址ID
                .add("merchantID",merchantID)//商户user_id
                .build();
        String url = OkHttpNew.getUrl() + "qm/APP/mPos";
        if (TextUtils.isEmpty(url)){
            MyLoadingDialog.closeDialog();
            ToastUtils.showToast(App.getContext(),"出现错误，请稍后重试");
        }else {

            final Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    final String mMessage = e.getMessage();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {

                            // An empty failure message here only closes the dialog and does not
                            // reach the callback, unlike xiaDanSyb.
                            if (!TextUtils.isEmpty(mMessage)) {
                                if (mMessage.contains("Failed to connect")) {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(App.getContext(), "连接超时，请检查网络是否正常");
                                }else{
                                    callback.onFailure(mMessage);
                                }
                            }else {
                                MyLoadingDialog.closeDialog();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    // The body is read only for successful status codes. Otherwise the response is
                    // closed unread so its connection is released, and the user sees the
                    // order-failed toast with no callback.
                    if (response.isSuccessful()){
                        final String responseBody = response.body().string();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {

                                callback.onSuccess(responseBody);
                            }
                        });
                    }else {
                        response.close();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getContext(),"下单失败");
                            }
                        });
                    }
                }
            });
        }
        }
    }
}
