package com.brivolix.rjzs.mvp.presenter;

import com.brivolix.rjzs.mvp.contract.PayContract;

/**
 * Satisfies PayContract.Presenter with the zfbPay and wxPay entry points.
 */
public class PayPresenter extends PayContract.Presenter{
    @Override
    public void zfbPay(final String money, final String rechargeMerNo) {
    }

    @Override
    public void wxPay(final String money, final String rechargeMerNo) {
    }
}
