/*
 * Adds nothing to its contract's base presenter and declares no members.
 */
package com.brivolix.rjzs.mvp.presenter;

import com.brivolix.rjzs.mvp.contract.MoreBillContract;

public class MoreBillPresenter extends MoreBillContract.Presenter {
}
