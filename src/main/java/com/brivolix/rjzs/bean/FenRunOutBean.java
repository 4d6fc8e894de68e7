/*
 * Reply wrapper in the nResul / sMessage / Data shape; Data holds one page of Item records plus
 * paging counts and a sum, all read-only through getters.
 */
package com.brivolix.rjzs.bean;

import java.util.ArrayList;

/** Profit-sharing records reply (1079). */
public class FenRunOutBean {
    /**
     * nResul and sMessage are exposed as they are; this class does not interpret the result code.
     */
    private int nResul;
    private String sMessage;
    private DataBean Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public DataBean getData() {
        return Data;
    }

    /** One page of records, the page count, record count and the sum of all records. */
    public static class DataBean {
        private int PageCount;
        private int TotalCount;
        private double SumMoney;
        private ArrayList<Item> Records;

        public int getPageCount() {
            return PageCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public double getSumMoney() {
            return SumMoney;
        }

        public ArrayList<Item> getRecords() {
            return Records;
        }
    }

    /** One profit-sharing record. */
    public static class Item {
        private String Name;
        private String AddTime;
        /**
         * Money is a double, so adding many records can show binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round or format before display.
         */
        private double Money;

        public String getName() {
            return Name;
        }

        public String getAddTime() {
            return AddTime;
        }

        public double getMoney() {
            return Money;
        }
    }
}
