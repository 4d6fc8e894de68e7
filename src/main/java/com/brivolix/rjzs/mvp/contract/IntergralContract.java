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

        public void getIntergralDetails(IntergralDetailsOnBean onBean, HttpCallback callback);
    }

    interface View extends IBaseView {

        public void getIntergralDetailsSuccess(int pageCount, String intergral,
                                                              ArrayList<IntergralDetailsOutBean> list, int num);
    }

    /**
     * Bare View and Model resolve to this contract's nested interfaces.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * listView and num have no place in the Model call, so they stay with the presenter. num
         * comes back with the success callback.
         */
        public abstract void getIntergralDetails(IntergralDetailsOnBean onBean, PullToRefreshListView listView,
                                                 int num);
    }
}
