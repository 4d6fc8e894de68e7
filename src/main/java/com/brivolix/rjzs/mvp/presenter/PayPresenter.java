/*
 * Forwards the zfbPay and wxPay requests to the model with one shared callback that toasts
 * whatever text comes back. No loading view is shown.
 */
package com.brivolix.rjzs.mvp.presenter;

import com.brivolix.rjzs.mvp.contract.PayContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

public class PayPresenter extends PayContract.Presenter{
    @Override
    public void zfbPay(final String money, final String rechargeMerNo) {
        // mCallback is set by its field initializer when the presenter is built, so it already
        // exists here even though it is declared below.
        mModel.zfbPay(money, rechargeMerNo, mCallback);
    }

    @Override
    public void wxPay(final String money, final String rechargeMerNo) {
        mModel.wxPay(money, rechargeMerNo, mCallback);
    }

    // The billing answer (paid or not) is shown to the user as the server words it.
    private HttpCallback mCallback = new HttpCallback() {
        @Override
        public void onFailure(String errmsg) {
            mView.showToast(errmsg);
        }

        @Override
        public void onSuccess(String response) {
            try {
                // nResul is ignored. A reply that is not JSON or has no sMessage throws into the
                // catch, so no toast appears.
                mView.showToast(new JSONObject(response).getString("sMessage"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
