package com.brivolix.rjzs.bean;

import java.util.List;

/** Share image reply: Data is the list of image urls. */
public class Share2OutBean {
    private int nResul;
    private String sMessage;
    private List<String> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public List<String> getData() {
        return Data;
    }
}
