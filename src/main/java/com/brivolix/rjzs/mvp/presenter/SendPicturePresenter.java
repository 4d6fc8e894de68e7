/*
 * Uploads a picture described by UpImgCicleOnBean and reports the server's result to the view. The
 * reply is read as a raw JSONObject. nResul 1 triggers sendPictureSuccess, and any non-empty
 * sMessage is toasted afterwards on success and failure alike.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.UpImgCicleOnBean;
import com.brivolix.rjzs.mvp.contract.SendPictureContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

public class SendPicturePresenter extends SendPictureContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void sendPicture(UpImgCicleOnBean mUpImgCicleOnBean) {
        // No loading view is shown here. Either callback dismisses one that the caller showed
        // before calling.
        mModel.sendPicture(mUpImgCicleOnBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // sMessage is read before nResul, so a reply without sMessage throws
                        // before any success callback runs.
                        String sMessage = jsonObject.getString("sMessage");

                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            mView.sendPictureSuccess();
                        }
                        if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }
}
