/*
 * Declares the main screen's roles, covering user info, manager login, banners, sign-in, merchant
 * status, pay types, messages and two submission flows. Each Presenter method shares its name with
 * a Model request, and the Model version adds an HttpCallback. Extra Presenter-only arguments such
 * as the scroll view, isPull, where or num sit outside the Model call. Replies reach the View
 * through success methods, and search results are split into sybJinJianSearchYes and
 * sybJinJianSearchNo.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.JinJianOutBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.MessageOutBean;
import com.brivolix.rjzs.bean.MposOutBean;
import com.brivolix.rjzs.bean.PayTypeOnBean;
import com.brivolix.rjzs.bean.SaveJinJianOnBean;
import com.brivolix.rjzs.bean.SearchSybOnBean;
import com.brivolix.rjzs.bean.SigninOutBean;
import com.brivolix.rjzs.bean.StatusOnBean;
import com.brivolix.rjzs.bean.SybOnBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public interface MainContract {

    interface Model extends BaseModel{

        public void  getUserInfo(String requestInfoOnBean, HttpCallback callback);

        public void loginManger(String mobile, String psd, HttpCallback callback);

        public void getManager(String createUserId, HttpCallback callback);

        /**
         * This takes a String that the Presenter's no-argument getBannerInfo must supply itself.
         */
        public void  getBannerInfo(String s, HttpCallback callback);

        public void  getSignInfo(String separator, HttpCallback callback);

        /**
         * Carries the same three Strings as the Presenter's IsSign, and IsSignSuccess returns
         * nothing to the View.
         */
        public void IsSign(String separator, String token, String s, HttpCallback callback);

        public void  getMechantStatus(StatusOnBean onBean, HttpCallback callback);

        public void  getPayType(PayTypeOnBean onBean, HttpCallback callback);

        public void  getMessage(MessageListOnBean onBean, HttpCallback callback);

        public void  saveJinJianData(SaveJinJianOnBean onBean, HttpCallback callback);

        public void sybJinJian(String id, SybOnBean onBean, HttpCallback callback);

        public void sybJinJianSearch(String id, SearchSybOnBean onBean, HttpCallback callback);
    }

    interface View extends IBaseView{


        public void commitInfoSuccess(String messge, String infoStatus);

        /**
         * The isPull flag has the same name as the boolean the Presenter's getUserInfo takes next
         * to the scroll view.
         */
        public void  getUserInfoSuccess(LoginOutBean.UserData data, boolean isPull);

        public void loginMangerSuccess(String result);

        public void getManagerSucess();

        public void getBannerInfoSuccess(List<Tab1BannerOutBean> banners);

        public void getSignInfoSuccess(ArrayList<SigninOutBean> inList);

        public void  IsSignSuccess();

        /**
         * where has the same name as the int taken by the Presenter's getMechantStatus and
         * saveJinJianData, though saveJinJianDataSuccess itself takes no arguments.
         */
        public void getMechantStatusOk(JinJianOutBean jinJian, String status, int where);

        public void  getPayTypeSuccess(List<MposOutBean.DataBean> rateList);

        public void  getMessageSuccess(List<MessageOutBean.SmsPushDetailBean> mesList);

        public void saveJinJianDataSuccess();

        /**
         * Search results come back through two methods: sybJinJianSearchYes gets a message ID, a
         * status and a total page count, and sybJinJianSearchNo gets nothing.
         */
        public void sybJinJianSearchYes(String messageId, String status, int totalPage);

        public void sybJinJianSearchNo();
    }

    abstract class Presenter extends BasePresenter<MainContract.View,MainContract.Model>{

        /**
         * Of the Presenter methods, only this one takes a PullToRefreshScrollView. The Model's
         * getUserInfo gets the same String and an HttpCallback.
         */
        public abstract void  getUserInfo(String requestInfoOnBean, PullToRefreshScrollView v, boolean isPull);

        public abstract void loginManger(String mobile, String psd);

        public abstract void  getManager(String s);

        public abstract void  getBannerInfo();

        public abstract void  getSignInfo(String userId);

        public abstract void  IsSign(String separator, String token, String s);

        public abstract void getMechantStatus(StatusOnBean onBean, String string, int where);

        public abstract void  getPayType(PayTypeOnBean onBean);

        public abstract void  getMessage(MessageListOnBean onBean);

        public abstract void  saveJinJianData(SaveJinJianOnBean onBean, int where);

        public abstract void sybJinJian(String userId, SybOnBean onBean);

        /**
         * num has no Model counterpart. The Model's sybJinJianSearch gets only the id and the
         * bean.
         */
        public abstract void sybJinJianSearch(String s, SearchSybOnBean onBean, int num);
    }

}
