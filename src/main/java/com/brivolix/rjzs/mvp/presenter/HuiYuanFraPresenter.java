/*
 * Serves one member page: it loads member lists, fetches a member total and marks a member as VIP,
 * sending each result to mView. getList and getMemberList build different requests but share
 * listCallback. That callback ends the pull-to-refresh, parses MemberDetailOnBean and hands back
 * the page count, the total count, the merchants and the caller's code. getSumData and setVIP read
 * the JSON envelope by hand, and setVIP wraps its request in the loading view. Parse errors are
 * printed and otherwise ignored.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.ManagerDetailOnBean;
import com.brivolix.rjzs.bean.MemberDetailOnBean;
import com.brivolix.rjzs.mvp.contract.HuiYuanFraContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

/**
 * One member page: the list answer is read as SearchPresenter reads it; type (1 replace / 2
 * append) goes back to the view unchanged.
 */
public class HuiYuanFraPresenter extends HuiYuanFraContract.Presenter {

    /**
     * Shared Gson used by the list callback to map answers onto MemberDetailOnBean.
     */
    Gson mGson = new Gson();

    @Override
    public void getList(String userId, String keyword, int type, String checkState, String page,
                        final PullToRefreshListView v, final int num) {
        // Two codes travel here. type goes to the model as part of the search, while num is what
        // the view receives back as its replace/append code.
        mModel.getList(userId, keyword, type, checkState, page, listCallback(v, num));
    }

    @Override
    public void getMemberList(ManagerDetailOnBean onBean, PullToRefreshListView v, int num) {
        // The request comes from onBean, but the answer is read exactly as getList's answer is.
        mModel.getMemberList(onBean, listCallback(v, num));
    }

    /**
     * The parameter named type is the caller's num; for example, 2 makes the view append the page
     * rather than replace the list.
     */
    private HttpCallback listCallback(final PullToRefreshListView listView, final int type) {
        return new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The pull-to-refresh is closed first on both the failure and the success path, so
                // no answer leaves the spinner running.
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
                        // A literal null body gives a null bean, which the next check skips
                        // without a toast.
                        MemberDetailOnBean outBean = mGson.fromJson(response, MemberDetailOnBean.class);
                        if (outBean != null) {
                            if (outBean.getnResul() == 1) {
                                MemberDetailOnBean.Item data = outBean.getData();
                                if (data != null) {
                                    // nResul 1 with no Data object shows nothing, not even a
                                    // toast.
                                    mView.getMemberListSuccess(data.getPageCPcount(), data.getTotalCount(), data.getMerchant(), type);
                                }
                            } else if (!TextUtils.isEmpty(outBean.getsMessage())) {
                                mView.showToast(outBean.getsMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void getSumData(String userId) {
        // Gets the member total for userId and passes it to the view as an int.
        mModel.getSumData(userId, new HttpCallback() {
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
                        JSONObject mJson = new JSONObject(response);
                        if (mJson.getInt("nResul") == 1) {
                            JSONObject data = new JSONObject(mJson.getString("Data"));
                            // SumCount must be an integer; if it is missing, getInt throws and no
                            // count reaches the view.
                            mView.getSumDataSuccess(data.getInt("SumCount"));
                        } else {
                            // getString throws when sMessage is absent, so that refusal is dropped
                            // in the catch without a toast.
                            String sMessage = mJson.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void setVIP(String merchantId, String memberPhone) {
        // The loading view opens before the request, and both callbacks dismiss it first, so it
        // closes on every answer path.
        mView.showLoadingView();
        mModel.setVIP(merchantId, memberPhone, new HttpCallback() {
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
                        JSONObject mJson = new JSONObject(response);
                        if (mJson.getInt("nResul") == 1) {
                            mView.setVIPSucess();
                        }
                        // sMessage is toasted whatever nResul is, so a success shows the server's
                        // text right after setVIPSucess.
                        String sMessage = mJson.getString("sMessage");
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
