package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.MonthDataOnBean;
import com.brivolix.rjzs.bean.MonthDataOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface MonthDataContract {

    interface Model extends BaseModel {

        public void getTradeList(MonthDataOnBean onBean, HttpCallback urlSuccess);
    }

    interface View extends IBaseView {

        public void getTradeListSucess(int num, double sum, ArrayList<MonthDataOutBean> newsList, int maxNum);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * v and num stay with the presenter. The View gets num back together with a double sum,
         * the list and maxNum.
         */
        public abstract void getTradeList(MonthDataOnBean onBean, PullToRefreshListView v, int num);
    }
}
