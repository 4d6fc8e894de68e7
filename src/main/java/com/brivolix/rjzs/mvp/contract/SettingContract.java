package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface SettingContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes no arguments, so the presenter must gather userId, platform and versionName for
         * the Model call.
         */
        public abstract void checkUpdate();

    }

    interface Model extends BaseModel {

        void checkUpdate(String userId, String platform, String versionName, HttpCallback listener);

    }

    interface View extends IBaseView {
        void refreshCheckVersionSuccess(String title, String code, String nothing, String url);

    }
}
