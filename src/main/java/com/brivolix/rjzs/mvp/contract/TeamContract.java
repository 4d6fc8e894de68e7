/*
 * Declares three team requests for one user: monthly data, transaction totals and direct-push
 * figures. Each Presenter method also takes the pull-to-refresh scroll view, which its Model
 * counterpart replaces with an HttpCallback, and the View has a success callback for each.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.LineChartOutBean;
import com.brivolix.rjzs.bean.TransMoneyOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface TeamContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * scrollView stays with the presenter; the Model gets only userId and the callback.
         */
        public abstract void getMonthData(String userId,PullToRefreshScrollView scrollView);

        public abstract void getTransMoney(String userId,PullToRefreshScrollView scrollView);

        public abstract void myDirectPush(String userId,PullToRefreshScrollView scrollView);

    }

    interface Model extends BaseModel {
        void getMonthData(String userId, HttpCallback listener);

        void getTransMoney(String userId, HttpCallback listener);

        void myDirectPush(String userId, HttpCallback listener);

    }

    interface View extends IBaseView {
        /**
         * Receives the monthly data as a list of LineChartOutBean points.
         */
        void getMonthDataSucess(ArrayList<LineChartOutBean> list);

        void getTransMoneySucess(TransMoneyOutBean result);

        /**
         * Both figures reach the View as Strings.
         */
        void myDirectPushSucess(String teamNum, String VIP);
    }
}
