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
         * Takes no arguments, so the presenter must supply the version name, the update path and
         * the stored UrlVersion to the Model.
         */
        public abstract void checkUpdate();//更新

        public abstract void getUserInfo(String userId, PullToRefreshScrollView scrollView);

        /**
         * Takes no arguments, but Model.getBannerInfo needs the url, so the presenter supplies it.
         */
        public abstract void getBannerInfo();

        /**
         * Model.getNewMessage also needs the url, which the presenter must supply.
         */
        public abstract void getNewMessage(String userId);
    }

    interface Model extends BaseModel {

        void checkUpdate(String versionName, String path, String urlVersion, HttpCallback listener);

        void getUserInfo(String userId, HttpCallback listener);

        void getBannerInfo(String url, HttpCallback listener);

        void getNewMessage(String userId, String url, HttpCallback listener);
    }

    interface View extends IBaseView {
        void refreshCheckVersionSuccess(String updateContent, String updateType, String versionNumber, String updateUrl);

        void getUserInfoSuccess(LoginOutBean.UserData result);

        void getBannerInfoSuccess(List<Tab1BannerOutBean> result);

        void getNewMessageSuccess(String MessagId, String messgeContent);


    }
}
