/*
 * Holds only an empty nested Bank class; neither class declares fields.
 */
package com.brivolix.rjzs.bean;

public class BankInfo {
    public static class Bank {
    }
}
