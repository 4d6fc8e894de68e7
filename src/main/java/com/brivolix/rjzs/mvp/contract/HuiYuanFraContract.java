package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.ManagerDetailOnBean;
import com.brivolix.rjzs.bean.MemberDetailOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface HuiYuanFraContract {

    interface Model extends BaseModel{

        public void getList(String userId, String keyword, int type,
                            String checkState, String page,
                            HttpCallback callback);

        public void getMemberList(ManagerDetailOnBean onBean,HttpCallback callback);

        public void getSumData(String userId,HttpCallback callback);

        public void setVIP(String merchantId, String memberPhone, HttpCallback callback);
    }

    interface View extends IBaseView{

        public void getMemberListSuccess(int pageCount, int totalCount, ArrayList<MemberDetailOnBean.Item.MerchantBean> list,
                                         int type);

        public void getSumDataSuccess(int sum);

        public void setVIPSucess();


    }

    abstract class Presenter extends BasePresenter<HuiYuanFraContract.View,HuiYuanFraContract.Model>{

        /**
         * The arguments match the Model's by position. listView and num stay with the presenter.
         */
        public abstract void getList(String userId, String keyword, int type, String checkState,
                                     String page, PullToRefreshListView listView, int num);

        /**
         * As with getList, the list view and the 1/2 load type stay with the presenter, and the
         * Model call sees only the bean.
         */
        public abstract void  getMemberList(ManagerDetailOnBean onBean, PullToRefreshListView listView,
                                            int type);

        public abstract void getSumData(String userId);

        /**
         * setVIP sends the member's phone next to merchantId, and setVIPSucess carries nothing back.
         */
        public abstract void setVIP(String merchantId, String memberPhone);
    }

}
