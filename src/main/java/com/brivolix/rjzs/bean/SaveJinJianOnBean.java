/*
 * Declares no members; an instance carries no data.
 */
package com.brivolix.rjzs.bean;

public class SaveJinJianOnBean {
}
