package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.FenRunDetailOnBean;
import com.brivolix.rjzs.bean.FenRunOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface MoreFenRunFragmentContract {

    interface Model extends BaseModel{

        public void getFenRunInfo(FenRunDetailOnBean onBean, HttpCallback callback);
    }

    interface View extends IBaseView{

        public void  getFenRunInfoSuccess(int type, int pageCount, double sum,
                                                            ArrayList<FenRunOutBean.Item> list, int totalCount);
    }

    abstract class Presenter extends BasePresenter<MoreFenRunFragmentContract.View,MoreFenRunFragmentContract.Model>{

        /**
         * Only the bean goes to the Model; listView and type stay with the presenter. The View gets
         * type, the page count, a double sum, the list and totalCount.
         */
        public abstract void   getFenRunInfo(FenRunDetailOnBean onBean, PullToRefreshListView listView, int type);
    }

}
