/*
 * Declares the profile screen's roles for update checks, user info, card-change info and avatar
 * upload. Presenter methods drop the Model's HttpCallback, and checkUpdate also drops the Model's
 * three Strings, so the Presenter must fill those in itself. Results reach the View as version
 * fields, user data with an operation type, a change flag with text and card, or a bare notice.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.ChangeCardOutBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface MineContract {

    interface Model extends BaseModel {

        public void checkUpdate(String osStr, String s, String type, HttpCallback callback);

        public void getUserInfo(String merchantId, HttpCallback callback);

        public void getChangeInfo(String merchantId, HttpCallback callback);

        public void changeHead(String merchantId, String string, HttpCallback callback);
    }

    interface View extends IBaseView {

        public void refreshCheckVersionSuccess(String url, String versionCode, String updateMessage, String type);

        public void getUserInfoSuccess(LoginOutBean.UserData data, int operationType);

        public void getChangeInfoSuccess(boolean b, String string, ChangeCardOutBean object);

        public void  changeHeadSuccess();
    }

    abstract class Presenter extends BasePresenter<MineContract.View, MineContract.Model> {

        public abstract void checkUpdate();

        /**
         * operationType stays outside the Model call and has the same name as the int in
         * getUserInfoSuccess.
         */
        public abstract void getUserInfo(String requestInfoOnBean, PullToRefreshScrollView v,
                                         int operationType);

        public abstract void getChangeInfo(String merchantId);

        public abstract void changeHead(String merchantId, String data);
    }

}
