package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface Tab1Contract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes no arguments, so the presenter must supply code, platform and versionCode to the
         * Model.
         */
        public abstract void checkUpdate();//更新

        public abstract void getUserInfo(String userId, PullToRefreshScrollView scrollView);

        /**
         * In this contract Model.getBannerInfo takes a userId, not an accountSerial as in the
         * other contracts.
         */
        public abstract void getBannerInfo();

        /**
         * Model.getNewMessage also needs an accountSerial, which the presenter must supply.
         */
        public abstract void getNewMessage(String userId);
    }

    interface Model extends BaseModel {

        void checkUpdate(String code, String platform, String versionCode, HttpCallback listener);

        void getUserInfo(String userId, HttpCallback listener);

        void getBannerInfo(String userId, HttpCallback listener);

        void getNewMessage(String userId, String accountSerial, HttpCallback listener);
    }

    interface View extends IBaseView {
        void refreshCheckVersionSuccess(String title, String code, String nothing, String url);

        void getUserInfoSuccess(LoginOutBean.UserData result);

        void getBannerInfoSuccess(List<Tab1BannerOutBean> result);

        void getNewMessageSuccess(String MessagId, String messgeContent);


    }
}
