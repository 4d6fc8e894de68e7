/*
 * Read-only set of nine double amounts with getters only; they stay 0.0 unless a parser fills the
 * private fields.
 */
package com.brivolix.rjzs.bean;

/** Profit balance: totals and this month's income by kind (Bysy1..Bysy5). */
public class ProfitOutBean {
    private double SumProfit;
    private double Balance;
    private double AlreadyPostCash;
    /**
     * Bysy has no number and is a field apart from Bysy1 to Bysy5; this class does not relate
     * them.
     */
    private double Bysy;
    private double Bysy1;
    private double Bysy2;
    private double Bysy3;
    private double Bysy4;
    private double Bysy5;

    public double getSumProfit() {
        return SumProfit;
    }

    public double getBalance() {
        return Balance;
    }

    public double getAlreadyPostCash() {
        return AlreadyPostCash;
    }

    public double getBysy() {
        return Bysy;
    }

    public double getBysy1() {
        return Bysy1;
    }

    public double getBysy2() {
        return Bysy2;
    }

    public double getBysy3() {
        return Bysy3;
    }

    public double getBysy4() {
        return Bysy4;
    }

    public double getBysy5() {
        return Bysy5;
    }
}
