/*
 * Declares the profit-balance round trip. The presenter's getProfit passes the request bean to the
 * model with its own HttpCallback. It then reports the answer through one getProfitSuccess call,
 * which carries the parsed ProfitOutBean and four withdrawal-term strings.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.FenRunYueOnBean;
import com.brivolix.rjzs.bean.ProfitOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface FenRunYueContract {

    interface Model extends BaseModel {

        public void getProfit(FenRunYueOnBean onBean, HttpCallback callback);
    }

    interface View extends IBaseView {

        /**
         * The four strings are read with optString from the answer's Data object, so a missing key
         * arrives as an empty string, not null.
         */
        public void getProfitSuccess(ProfitOutBean bean, String singleCashRate, String MinPayAccount, String cashRate, String PaymentDate);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * scrollView (may be null) only has its refresh ended when the answer comes.
         */
        public abstract void getProfit(FenRunYueOnBean onBean, PullToRefreshScrollView scrollView);
    }
}
