/*
 * Reply wrapper in the nResul / sMessage / Data shape whose Data is a single address record, not a
 * list; every field is read-only.
 */
package com.brivolix.rjzs.bean;

/** Install address reply (1099). */
public class JwxfAdressOutBean {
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

    /** The merchant's install address. */
    public static class DataBean {
        /**
         * ID is a string here, unlike the int ID of LoginOutBean.MerchantBean.
         */
        private String ID;
        private String Name;
        private String Phone;
        private String Address;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public String getAddress() {
            return Address;
        }
    }
}
