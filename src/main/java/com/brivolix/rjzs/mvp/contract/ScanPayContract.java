/*
 * Declares a lookup of scan-pay channels for a user and a type. The Presenter also takes the list
 * view, which the Model does not.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.TongDaoOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface ScanPayContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * listView stays with the presenter; the Model gets only userId, type and the callback.
         */
        public abstract void getScanType(String userId, int type, PullToRefreshListView listView);

    }

    interface Model extends BaseModel {

        void getScanType(String userId, int type, HttpCallback listener);

    }

    interface View extends IBaseView {
        /**
         * The whole TongDaoOutBean reply is handed to the View.
         */
        void getScanTypeSuccess(TongDaoOutBean result);

    }
}
