/*
 * Asks the model for the profit balance and turns the raw answer into a view call. The callback
 * first ends the optional pull-to-refresh, then parses JSON. On nResul 1 the Data text becomes
 * both a ProfitOutBean and a JSONObject for four extra fields; any other code toasts sMessage. A
 * transport failure toasts the error text when it is non-empty.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.FenRunYueOnBean;
import com.brivolix.rjzs.bean.ProfitOutBean;
import com.brivolix.rjzs.mvp.contract.FenRunYueContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

public class FenRunYuePresenter extends FenRunYueContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void getProfit(FenRunYueOnBean onBean, final PullToRefreshScrollView scrollView) {
        // mModel and mView are set by setVM, which must run before this call; otherwise a
        // NullPointerException is thrown.
        mModel.getProfit(onBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The refresh is ended before anything else, so the spinner stops even when the
                // answer is an error.
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Ending the refresh before parsing means a malformed answer still stops the
                // spinner.
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                }
                // An empty response skips all handling, so the view gets neither a result nor a
                // toast.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // getInt throws when nResul is missing or not numeric. The catch below
                        // then only prints, and the view is left without a result.
                        int nResul = mJson.getInt("nResul");
                        // Only 1 counts as success; every other code falls through to the sMessage
                        // branch.
                        if (nResul == 1) {
                            // Data holds the profit figures and, beside them, the withdrawal terms.
                            JSONObject data = new JSONObject(mJson.getString("Data"));
                            // Gson reads the same Data text again via toString, so the bean and
                            // the four extra strings come from one object.
                            ProfitOutBean bean = mGson.fromJson(data.toString(), ProfitOutBean.class);
                            // optString returns "" for a missing key, so a view must treat an
                            // empty string as "not given".
                            mView.getProfitSuccess(bean, data.optString("singleCashRate"), data.optString("MinPayAccount"),
                                    data.optString("cashRate"), data.optString("PaymentDate"));
                        } else {
                            // A missing sMessage yields "", which the check below drops, so no
                            // toast appears.
                            String sMessage = mJson.optString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are printed only; the view's loading state is not touched
                        // here.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
