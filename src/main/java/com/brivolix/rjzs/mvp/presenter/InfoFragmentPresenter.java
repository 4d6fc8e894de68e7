/*
 * Loads pages of pushed messages and marks a single message as read. getMessage parses the answer
 * into MessageOutBean and gives the view the page's SmsPushDetail, its page count and the caller's
 * type. getInfoSign reports back the list position that was tapped so the view can update that
 * row. Errors are toasted when they carry text, and parse failures are only printed.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.MessageOutBean;
import com.brivolix.rjzs.bean.SingnReadOnBean;
import com.brivolix.rjzs.mvp.contract.InfoFragmentContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

public class InfoFragmentPresenter extends InfoFragmentContract.Presenter {

    /**
     * Shared Gson used to map message pages onto MessageOutBean.
     */
    Gson mGson = new Gson();

    /**
     * type (1 refresh / 2 load more) comes back with the page and the page count.
     */
    @Override
    public void getMessage(MessageListOnBean onBean, final PullToRefreshListView listView, final int type) {
        mModel.getMessage(onBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The refresh ends on failure as well, so the list never stays in its loading
                // state.
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        MessageOutBean outBean = mGson.fromJson(response, MessageOutBean.class);
                        // Both conditions must hold; nResul 1 with null Data falls to the else
                        // branch and toasts sMessage if it has one.
                        if (outBean.getnResul() == 1 && outBean.getData() != null) {
                            MessageOutBean.DataBean data = outBean.getData();
                            mView.getMessageSuccess(data.getSmsPushDetail(), data.getPageCount(), type);
                        } else if (!TextUtils.isEmpty(outBean.getsMessage())) {
                            mView.showToast(outBean.getsMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getInfoSign(SingnReadOnBean onBean, final int clickPos) {
        mModel.getInfoSign(onBean, new HttpCallback() {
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
                        JSONObject json = new JSONObject(response);
                        if (json.getInt("nResul") == 1) {
                            mView.getInfoSignSuccess(clickPos);
                        } else if (!TextUtils.isEmpty(json.optString("sMessage"))) {
                            mView.showToast(json.optString("sMessage"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
