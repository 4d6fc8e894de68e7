/*
 * Fetches share-image data with Gson. When nResul is 1 the whole Share2OutBean goes to the view;
 * otherwise its sMessage is toasted if set. Empty replies, a null bean and parse errors produce no
 * view call.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.Share2OutBean;
import com.brivolix.rjzs.mvp.contract.Share2Contract;
import com.brivolix.rjzs.utils.HttpCallback;

public class Share2Presenter extends Share2Contract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getShareImage() {
        // No loading view is involved here. A failed request only shows the error text when it is
        // non-empty.
        mModel.getShareImage(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Share2OutBean outBean = mGson.fromJson(response, Share2OutBean.class);
                        if (outBean != null) {
                            int nResul = outBean.getnResul();
                            if (nResul == 1) {
                                // The bean is passed as a whole, so the view reads whatever fields
                                // it needs from it.
                                mView.getShareImageSuccess(outBean);
                            } else {
                                if (!TextUtils.isEmpty(outBean.getsMessage())) {
                                    mView.showToast(outBean.getsMessage());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
