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

        public void getTradeList(MonthDataOnBean onBean, HttpCallback callback);
    }

    interface View extends IBaseView {

        public void getTradeListSucess(int pageCount, double sum, ArrayList<MonthDataOutBean> list, int type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * listView and type stay with the presenter. The View gets the page count, a double sum,
         * the list and type back.
         */
        public abstract void getTradeList(MonthDataOnBean onBean, PullToRefreshListView listView, int type);
    }
}
