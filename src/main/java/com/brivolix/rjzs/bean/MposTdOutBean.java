/*
 * Reply wrapper with a result code, a message and a list of OutBean entries; OutBean declares no
 * fields, so entries carry nothing.
 */
package com.brivolix.rjzs.bean;

import java.util.List;

public class MposTdOutBean {
    private int nResul;
    private String sMessage;
    private List<OutBean> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public List<OutBean> getData() {
        return Data;
    }

    public static class OutBean {
    }
}
