/*
 * Declares the contract for a screen that shows banners and messages and submits or checks a
 * merchant entry. The View implements the result callbacks, the Model sends each request through
 * an HttpCallback, and the Presenter binds the two through BasePresenter. Each Model method has
 * the same name as a Presenter method and adds the callback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.JinJianOutBean;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.MessageOutBean;
import com.brivolix.rjzs.bean.StatusOnBean;
import com.brivolix.rjzs.bean.SybOnBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface OneContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes no arguments, but Model.getBannerInfo needs the url, so the presenter
         * must supply it itself.
         */
        public abstract void getBannerInfo();

        public abstract void getMessage(MessageListOnBean bean);

        /**
         * The View declares no callback named for this call; commitInfoSuccess is the one that
         * takes a dialog title and content.
         */
        public abstract void sybJinJian(String userId, SybOnBean bean);//升级银联H5入网的进件接口

        /**
         * title and type are not part of the Model request, yet View.getMechantStatusOk takes a
         * flag and a type, so the presenter must hold them until the reply.
         */
        public abstract void getMechantStatus(StatusOnBean bean, String title, int type);

    }

    interface Model extends BaseModel {

        void getBannerInfo(String url, HttpCallback listener);

        void getMessage(MessageListOnBean bean, HttpCallback listener);

        void sybJinJian(String userId, SybOnBean bean, HttpCallback listener);

        void getMechantStatus(StatusOnBean bean, HttpCallback listener);

    }

    interface View extends IBaseView {
        void getBannerInfoSuccess(List<Tab1BannerOutBean> result);

        /**
         * Receives the message rows as SmsPushDetailBean items.
         */
        void getMessageSuccess(List<MessageOutBean.SmsPushDetailBean> data);

        void getMechantStatusOk(JinJianOutBean result, String flag, int type);

        //错误提示框的title，content
        void commitInfoSuccess(String title, String content);
    }
}
