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

        public void getList(String createUserId, String startkey, int type,
                            String startTime, String endTime,
                            HttpCallback callback);

        public void getMemberList(ManagerDetailOnBean onBean,HttpCallback callback);

        public void getSumData(String userId,HttpCallback callback);

        public void setVIP(String merchantId, String token, HttpCallback callback);
    }

    interface View extends IBaseView{

        public void getMemberListSuccess(int num, int maxNum, ArrayList<MemberDetailOnBean.Item.MerchantBean> inList,
                                         int totalCount);

        public void getSumDataSuccess(int sum);

        public void setVIPSucess();


    }

    abstract class Presenter extends BasePresenter<HuiYuanFraContract.View,HuiYuanFraContract.Model>{

        /**
         * keyword lands in the Model's startkey slot, so arguments match by position. v and num
         * stay with the presenter.
         */
        public abstract void getList(String userId, String keyword, int type, String startTime,
                                     String endTime, PullToRefreshListView v, int num);

        /**
         * As with getList, the list view and page number stay with the presenter, and the Model
         * call sees only the bean.
         */
        public abstract void  getMemberList(ManagerDetailOnBean onBean, PullToRefreshListView v,
                                            int num);

        public abstract void getSumData(String userId);

        /**
         * setVIP sends a token next to merchantId, and setVIPSucess carries nothing back.
         */
        public abstract void setVIP(String merchantId, String token);
    }

}
