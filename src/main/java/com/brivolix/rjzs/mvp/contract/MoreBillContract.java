/*
 * Declares empty roles: neither Model nor View adds a method, and the Presenter only fixes
 * BasePresenter's type parameters.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;

public interface MoreBillContract {

    interface Model extends BaseModel{


    }

    interface View extends IBaseView{
    }

    abstract class Presenter extends BasePresenter<MoreBillContract.View,MoreBillContract.Model>{


    }

}
