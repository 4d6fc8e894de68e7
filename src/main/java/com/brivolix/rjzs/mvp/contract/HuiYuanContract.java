/*
 * Sets up the roles for a sum request. The Presenter's getSumData takes only the user ID, the
 * Model's adds an HttpCallback, and the View declares no success method of its own.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface HuiYuanContract {

    interface Model extends BaseModel{

        public void getSumData(String userID,HttpCallback callback);
    }

    interface View extends IBaseView{
    }

    abstract class Presenter extends BasePresenter<HuiYuanContract.View,HuiYuanContract.Model>{

        public abstract void  getSumData(String userID);
    }

}
