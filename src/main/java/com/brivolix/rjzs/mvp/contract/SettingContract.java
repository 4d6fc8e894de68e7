package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface SettingContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes no arguments, so the presenter must gather the version name, the update path and
         * the stored UrlVersion for the Model call.
         */
        public abstract void checkUpdate();

    }

    interface Model extends BaseModel {

        void checkUpdate(String versionName, String path, String urlVersion, HttpCallback listener);

    }

    interface View extends IBaseView {
        void refreshCheckVersionSuccess(String updateContent, String updateType, String versionNumber, String updateUrl);

    }
}
