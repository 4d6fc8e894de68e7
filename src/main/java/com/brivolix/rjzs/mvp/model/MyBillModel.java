/*
 * Declares a model implementing MyBillContract.Model, adding no fields or methods of its own.
 */
package com.brivolix.rjzs.mvp.model;

import com.brivolix.rjzs.mvp.contract.MyBillContract;

public class MyBillModel implements MyBillContract.Model {
}
