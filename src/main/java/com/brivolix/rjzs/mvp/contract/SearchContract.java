package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.ManagerDetailOnBean;
import com.brivolix.rjzs.bean.MemberDetailOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface SearchContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * what is kept by the presenter only, since the Model's getList has no such argument. The
         * View declares no success callback for getList.
         */
        public abstract void getList(String startTime, String endTime, int type, String keyWord, String payType, PullToRefreshListView listView, int what);

        public abstract void getMemberList(ManagerDetailOnBean bean, PullToRefreshListView listView, int what);

        /**
         * wltRate is passed to the Model as a String.
         */
        public abstract void setVIP(String userId, String wltRate);
    }

    interface Model extends BaseModel {

        void getList(String startTime, String endTime, int type, String keyWord, String payType, HttpCallback listener);

        void getMemberList(ManagerDetailOnBean bean, HttpCallback listener);

        void setVIP(String userId, String wltRate, HttpCallback listener);

    }

    interface View extends IBaseView {

        /**
         * Paging state for the member list: currentPage against totalPages, plus itemTotal for the
         * whole result.
         */
        void getMemberListSuccess(int currentPage, int totalPages, ArrayList<MemberDetailOnBean.Item.MerchantBean> list, int itemTotal);

        void setVIPSucess();
    }
}
