/*
 * Implements MoreBillContract.Model with an empty body, so it sends no requests.
 */
package com.brivolix.rjzs.mvp.model;

import com.brivolix.rjzs.mvp.contract.MoreBillContract;

public class MoreBillModel implements MoreBillContract.Model {
}
