/*
 * Reply whose Data is a list of DataBean, a type that declares no fields.
 */
package com.brivolix.rjzs.bean;

import java.util.List;

public class MposOutBean {
    private int nResul;
    private List<DataBean> Data;

    public int getnResul() {
        return nResul;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
    }
}
