/*
 * Pairs a Model, a View and an abstract Presenter for integral details and exchange. Each
 * Presenter method takes the Model method's arguments without the HttpCallback. The View's two
 * success methods take a raw String or nothing.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.IntergralDetailsOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface HttpsWebContract {

    interface Model extends BaseModel {

        public void getIntergralDetails(IntergralDetailsOnBean onBean, HttpCallback callback);

        public void exchangIntergral(String merchantId, String point, HttpCallback callback);
    }

    interface View extends IBaseView {

        /**
         * The details arrive here as one String, unlike IntergralContract's View, which gets a
         * page count, a list and more.
         */
        public void getIntergralDetailsSuccess(String string);

        public void exchangIntergralSucess();
    }

    abstract class Presenter extends BasePresenter<HttpsWebContract.View, HttpsWebContract.Model> {

        public abstract void getIntergralDetails(IntergralDetailsOnBean onBean);

        public abstract void exchangIntergral(String merchantId, String point);
    }
}
