/*
 * Runs two server requests for a view: loading the HangYe list and placing an order through
 * xiaDanSyb. Each method shows the loading view, hands the request to the inherited mModel with an
 * anonymous HttpCallback, and dismisses the loading view on success and on failure before handling
 * the reply. Failures and server-side rejections become toasts. Parse exceptions are only logged,
 * so the view then gets no further callback.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.HangYeOnBean;
import com.brivolix.rjzs.bean.MposTdOutBean;
import com.brivolix.rjzs.friends.utils.ToastUtils;
import com.brivolix.rjzs.mvp.contract.MposTdContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

public class MposTdPresenter extends MposTdContract.Presenter{

    /**
     * One Gson instance serves every callback of this presenter.
     */
    Gson mGson = new Gson();
    @Override
    public void getHangYe(HangYeOnBean bean) {
        mView.showLoadingView();
        mModel.getHangYe(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(response)){
                    try{
                        // Malformed JSON makes Gson throw; the catch below only logs it.
                        MposTdOutBean bean = mGson.fromJson(response, MposTdOutBean.class);
                        if(bean != null){
                            // Only nResul equal to 1 counts as success. For example, nResul 0 with
                            // sMessage "x" shows a toast "x", and an empty sMessage shows nothing.
                            if(bean.getnResul()==1){
                                mView.getHangYeSuccess(bean.getData());
                            }else{
                                if(!TextUtils.isEmpty(bean.getsMessage())){
                                    mView.showToast(bean.getsMessage());
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void xiaDanSyb(String MerchantPassId, String merchantNo, final String orderNo, String channel, String money, String mLatitude, String mLongitude, String url) {
        mView.showLoadingView();
        mModel.xiaDanSyb(MerchantPassId, merchantNo, orderNo, channel, money, mLatitude, mLongitude, url,new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(response)){
                    try{
                    // The has checks keep getInt and getString from throwing when a key is absent.
                    JSONObject mJson=new JSONObject(response);
                    // Without nResul 1, a non-empty sMessage is shown.
                    if (mJson.has("nResul") && mJson.getInt("nResul")==1) {
                        mView.xiaDanSybSuccess(orderNo);
                    }else if(mJson.has("sMessage")){
                        String sMessage = mJson.getString("sMessage");
                        if(!TextUtils.isEmpty(sMessage)){
                            // This toast goes through ToastUtils with mContext, not through mView
                            // as the failure path does.
                            ToastUtils.showToast(mContext,sMessage);
                        }
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
