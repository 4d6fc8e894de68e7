/*
 * Loads an address for a merchant and submits an order, with each request bracketed by the view's
 * loading indicator. getAdress parses the reply into a JwxfAdressOutBean and succeeds on nResul 1.
 * xiaDan reads a JSONObject and succeeds on the string code "00". The two methods share no state
 * except the Gson parser, and neither depends on the other having run.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.JwxfAdressOutBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.MposXDOnBean;
import com.brivolix.rjzs.friends.utils.ToastUtils;
import com.brivolix.rjzs.mvp.contract.MposXiaDanContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

public class MposXiaDanPresenter extends MposXiaDanContract.Presenter{
    /**
     * Shared Gson used only by getAdress.
     */
    Gson mGson = new Gson();
    @Override
    public void getAdress(MerchantOnBean bean) {
        mView.showLoadingView();
        mModel.getAdress(bean, new HttpCallback() {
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
                    try {
                        JwxfAdressOutBean bean = mGson.fromJson(response, JwxfAdressOutBean.class);
                        if(bean != null){
                            int nResul = bean.getnResul();
                            String sMessage = bean.getsMessage();
                            if(nResul==1){
                                // The whole parsed bean goes to the view, not only its data part.
                                mView.getAdressSuccess(bean);
                            }else{
                                if (!TextUtils.isEmpty(sMessage)) {
                                    // The rejection message is toasted through ToastUtils with
                                    // mContext, not through mView.
                                    ToastUtils.showToast(mContext,sMessage);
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
    public void xiaDan(MposXDOnBean bean) {
        mView.showLoadingView();
        mModel.xiaDan(bean, new HttpCallback() {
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
                // Here success is a string field named code, and only "00" counts. Any other or
                // missing code shows the answer's msg, or "下单失败" without one.
                try {
                    // An empty reply ends here with only the loading view dismissed, and no toast.
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject mJson = new JSONObject(response);
                        // optString returns an empty string when code is absent, so a missing code
                        // falls to the else branch instead of throwing.
                        String code = mJson.optString("code");
                        if (!TextUtils.isEmpty(code) && code.equals("00")) {
                            mView.xiaDanSuccess();
                        } else {
                            mView.showToast(mJson.optString("msg", "下单失败"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
