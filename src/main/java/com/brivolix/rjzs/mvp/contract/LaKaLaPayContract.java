/*
 * Declares a submission request and a status check. The Model's jinJian takes a name and an OkHttp
 * RequestBody, whereas the Presenter's takes three Strings, so the Presenter must build the body
 * itself. getMechantStatus passes a StatusOnBean with an HttpCallback added.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.StatusOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import okhttp3.RequestBody;

public interface LaKaLaPayContract {

    interface Model extends BaseModel{

        public void jinJian(String name, RequestBody formBody, HttpCallback callback);

        public void  getMechantStatus(StatusOnBean onBean,HttpCallback callback);
    }

    interface View extends IBaseView{


        /**
         * Takes no arguments, so the status check reports success only as a bare notice.
         */
        public void  getMechantStatusOk();
    }

    abstract class Presenter extends BasePresenter<LaKaLaPayContract.View,LaKaLaPayContract.Model>{

        public abstract void  jinJian(String s, String string, String isstus);

        public abstract void getMechantStatus(StatusOnBean onBean);
    }

}
