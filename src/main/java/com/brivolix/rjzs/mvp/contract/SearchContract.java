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
         * loadType is kept by the presenter only, since the Model's getList has no such argument. The
         * rows come back through getMemberListSuccess.
         */
        public abstract void getList(String merchantNo, String keyword, int type, String checkState, String page, PullToRefreshListView listView, int loadType);

        public abstract void getMemberList(ManagerDetailOnBean bean, PullToRefreshListView listView, int type);

        public abstract void setVIP(String merchantNo, String memberPhone);
    }

    interface Model extends BaseModel {

        void getList(String merchantNo, String keyword, int type, String checkState, String page, HttpCallback listener);

        void getMemberList(ManagerDetailOnBean bean, HttpCallback listener);

        void setVIP(String merchantNo, String memberPhone, HttpCallback listener);

    }

    interface View extends IBaseView {

        /**
         * Paging state for the member list: the page count and the item count, this page's rows
         * and the caller's 1/2 load type.
         */
        void getMemberListSuccess(int pageCount, int totalCount, ArrayList<MemberDetailOnBean.Item.MerchantBean> list, int type);

        void setVIPSucess();
    }
}
