/*
 * Declares the newer profile screen's roles: user info, profit, card-change info, sign-in records,
 * avatar upload and sign-in. Each Presenter method takes the Model method's arguments without the
 * HttpCallback. The exceptions are getUserInfo, which also takes the scroll view and
 * operationType, and getProfit, which also takes the scroll view. Replies reach the View through
 * one success method per request.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.ChangeCardOutBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.SigninOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface MineNewContract {

    interface Model extends BaseModel {

        public void getUserInfo(String merchantId, HttpCallback callback);

        public void getProfit(MerchantOnBean merchantOnBean, HttpCallback callback);

        public void getChangeInfo(String merchantId, HttpCallback callback);

        public void  getSignInfo(String merchantNo, HttpCallback callback);

        /**
         * imageBuf is this side's name for the String that the Presenter's changeHead calls data.
         */
        public void changeHead(String merchantId, String imageBuf, HttpCallback callback);

        /**
         * The sign request carries the merchant ID, an integral value and the sign date as three
         * Strings, and IsSignSuccess returns nothing.
         */
        public void IsSign(String merchantId, String integral, String signDate, HttpCallback callback);
    }

    interface View extends IBaseView {

        public void getUserInfoSuccess(LoginOutBean.UserData data, int operationType);

        /**
         * Profit comes back as one String, not as a parsed bean.
         */
        public void getProfitSuccess(String data);

        public void getChangeInfoSuccess(boolean canChange, String content, ChangeCardOutBean card);

        public void getSignInfoSuccess(ArrayList<SigninOutBean> inList);

        public void  changeHeadSuccess();

        public void  IsSignSuccess();
    }

    abstract class Presenter extends BasePresenter<MineNewContract.View, MineNewContract.Model> {

        public abstract void getUserInfo(String merchantNo, PullToRefreshScrollView scrollView,
                                         int operationType);

        public abstract void getProfit(MerchantOnBean merchantOnBean, PullToRefreshScrollView scrollView);

        public abstract void getChangeInfo(String merchantId);

        public abstract void  getSignInfo(String userId);

        public abstract void changeHead(String merchantId, String data);

        public abstract void IsSign(String merchantId, String integral, String signDate);
    }

}
