package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.IntergralDetailsOnBean;
import com.brivolix.rjzs.bean.IntergralDetailsOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface IntergralContract {

    interface Model extends BaseModel {

        public void getIntergralDetails(IntergralDetailsOnBean onBean, HttpCallback urlSuccess);
    }

    interface View extends IBaseView {

        public void getIntergralDetailsSuccess(int num, String intergral,
                                                              ArrayList<IntergralDetailsOutBean> newsList, int maxNum);
    }

    /**
     * Bare View and Model resolve to this contract's nested interfaces.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * v and num have no place in the Model call, so they stay with the presenter. The success
         * callback takes its own num and maxNum.
         */
        public abstract void getIntergralDetails(IntergralDetailsOnBean onBean, PullToRefreshListView v,
                                                 int num);
    }
}
