/*
 * Sends a withdrawal request for a merchant, amount and balance type behind the loading view, and
 * passes the raw answer on without reading it.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.rjzs.mvp.contract.TixianContract;
import com.brivolix.rjzs.utils.HttpCallback;

public class TixianPresenter extends TixianContract.Presenter {

    /**
     * The view reads nResul and sMessage itself, so it gets the raw answer.
     */
    @Override
    public void getTixian(String merchantNo, String money, String balanceType) {
        mView.showLoadingView();
        mModel.getTixian(merchantNo, money, balanceType, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                // Only a failure with message text is toasted.
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                // This runs for every successful answer, even an empty one, after the loading view
                // has been dismissed.
                mView.getTixianSucess(response);
            }
        });
    }
}
