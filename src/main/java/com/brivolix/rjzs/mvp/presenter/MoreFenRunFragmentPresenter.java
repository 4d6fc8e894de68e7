/*
 * Requests one page of profit-share records. It gives the view the caller's num, the page count,
 * the summed money, the records and the total count. The list view may be null and is closed only
 * when present. Failures and refusals are toasted when they carry text, and parse errors are
 * printed.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.FenRunDetailOnBean;
import com.brivolix.rjzs.bean.FenRunOutBean;
import com.brivolix.rjzs.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.rjzs.utils.HttpCallback;

public class MoreFenRunFragmentPresenter extends MoreFenRunFragmentContract.Presenter {

    /**
     * Shared Gson that maps the answer onto FenRunOutBean.
     */
    Gson mGson = new Gson();

    /**
     * num is the caller's code (1 replaces the list, 2 appends a page); it comes back unchanged.
     */
    @Override
    public void getFenRunInfo(FenRunDetailOnBean onBean, final PullToRefreshListView listView, final int num) {
        mModel.getFenRunInfo(onBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // A literal null body gives a null bean, which the check below skips
                        // without a toast.
                        FenRunOutBean bean = mGson.fromJson(response, FenRunOutBean.class);
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                FenRunOutBean.DataBean data = bean.getData();
                                // nResul 1 with no Data shows nothing at all.
                                if (data != null) {
                                    mView.getFenRunInfoSuccess(num, data.getPageCount(), data.getSumMoney(), data.getRecords(), data.getTotalCount());
                                }
                            } else if (!TextUtils.isEmpty(bean.getsMessage())) {
                                mView.showToast(bean.getsMessage());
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
