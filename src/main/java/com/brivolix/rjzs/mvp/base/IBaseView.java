package com.brivolix.rjzs.mvp.base;

/**
 * What every presenter may ask of its view besides the contract's callbacks.
 */
public interface IBaseView {

    void showToast(String msg);

    void showLoadingView();

    void dismissLoadingView();
}
