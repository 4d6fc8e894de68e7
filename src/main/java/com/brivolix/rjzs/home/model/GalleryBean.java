package com.brivolix.rjzs.home.model;

import java.util.List;

/** Pay-way list reply: each item carries its merchant pass. */
public class GalleryBean {
    private int nResul;
    private String sMessage;
    private List<DataBean> Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /** One pay way. */
    public static class DataBean {
        private MerchantPassBean MerchantPass;

        public MerchantPassBean getMerchantPass() {
            return MerchantPass;
        }
    }

    /** The pass: pay type code and channel. */
    public static class MerchantPassBean {
        private String PayType;
        private String Channel;

        public String getPayType() {
            return PayType;
        }

        public String getChannel() {
            return Channel;
        }
    }
}
