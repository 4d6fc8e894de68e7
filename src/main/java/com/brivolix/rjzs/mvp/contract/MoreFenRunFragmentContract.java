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

        public void getFenRunInfo(FenRunDetailOnBean onBean, HttpCallback urlSuccess);
    }

    interface View extends IBaseView{

        public void  getFenRunInfoSuccess(int num, int maxNum, double sum,
                                                            ArrayList<FenRunOutBean.Item> inList, int totalCount);
    }

    abstract class Presenter extends BasePresenter<MoreFenRunFragmentContract.View,MoreFenRunFragmentContract.Model>{

        /**
         * Only the bean goes to the Model; v and num stay with the presenter. The View gets num,
         * maxNum, a double sum, the list and totalCount.
         */
        public abstract void   getFenRunInfo(FenRunDetailOnBean onBean, PullToRefreshListView v, int num);
    }

}
