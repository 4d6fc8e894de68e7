/*
 * Declares the main screen's calls. Each presenter method takes plain values only, while its model
 * twin also takes the HttpCallback that the presenter supplies. Answers come back through the
 * view's success callbacks, and errors go through the IBaseView toast and loading methods.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.LatestMessageOnBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

/**
 * Main screen: update check, user info, newest notice and the manager log-in on start.
 */
public interface FirstContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes no arguments, yet the model's checkUpdate needs a version name and a url version,
         * so the implementing presenter must obtain both itself.
         */
        public abstract void checkUpdate();

        public abstract void getUserInfo(String merchantNo);

        public abstract void getNewMessage(LatestMessageOnBean bean);

        /**
         * The spelling loginManger is shared by presenter, model and the view's
         * loginMangerSuccess, so a rename must touch all three together.
         */
        public abstract void loginManger(String mobile, String agentId);
    }

    interface Model extends BaseModel {
        void checkUpdate(String versionName, String urlVersion, HttpCallback listener);

        void getUserInfo(String merchantNo, HttpCallback listener);

        void getNewMessage(LatestMessageOnBean bean, HttpCallback listener);

        void loginManger(String mobile, String agentId, HttpCallback listener);
    }

    interface View extends IBaseView {
        void getUserInfoSuccess(LoginOutBean.UserData data);

        void getNoReadMessageSuccess(String data);

        void getNewMessageSuccess(String noticeId, String MessContent);

        /**
         * All four parameters are Strings in the order content, type, version number, url, so
         * swapped arguments still compile.
         */
        void refreshCheckVersionSuccess(String UpdateContent, String UpdateType, String VersionNumber, String UpdateUrl);

        void loginMangerSuccess(String data);
    }
}
