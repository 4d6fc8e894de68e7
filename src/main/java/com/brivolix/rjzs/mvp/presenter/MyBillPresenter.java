/*
 * Declares no members, so it only carries what MyBillContract.Presenter provides.
 */
package com.brivolix.rjzs.mvp.presenter;

import com.brivolix.rjzs.mvp.contract.MyBillContract;

public class MyBillPresenter extends MyBillContract.Presenter{
}
