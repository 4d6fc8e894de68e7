/*
 * Parsed reply whose Data nests three records: the merchant, the settlement card number and the
 * card's bank. Each nested part may be absent; XinYongKaActivity checks BankInfo and Bank_stlno
 * for null before use. Only Alipay can be changed after parsing, through its setter; every other
 * field is read-only.
 */
package com.brivolix.rjzs.bean;

/** User info reply (1017) and log-in reply: nResul / sMessage / Data. */
public class LoginOutBean {
    private int nResul;
    private String sMessage;
    private UserData Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public UserData getData() {
        return Data;
    }

    /** The logged-in user: merchant, settlement card and its bank. */
    public static class UserData {
        private MerchantBean Merchant;
        private BankInfoBean BankInfo;
        private Bank_stlnoBean Bank_stlno;

        public MerchantBean getMerchant() {
            return Merchant;
        }

        public BankInfoBean getBankInfo() {
            return BankInfo;
        }

        public Bank_stlnoBean getBank_stlno() {
            return Bank_stlno;
        }
    }

    /** The merchant (agent) record. */
    public static class MerchantBean {
        private String MerchantNo;
        private int ID;
        private String Name;
        private String PhoneNumber;
        private String HeadImage;
        /**
         * CheckState, LevelValue, IsSupport and Permissions are raw integer codes; this class
         * gives them no names.
         */
        private int CheckState;
        private int LevelValue;
        private String RecommendNo;
        /**
         * IDCardNo and ReserveNumber are held as strings, so leading zeros and letters survive.
         */
        private String IDCardNo;
        private int IsSupport;
        private int Permissions;
        private String ReserveNumber;
        private String IsShowForJson;
        private String Alipay;

        public String getMerchantNo() {
            return MerchantNo;
        }

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public int getCheckState() {
            return CheckState;
        }

        public int getLevelValue() {
            return LevelValue;
        }

        public String getRecommendNo() {
            return RecommendNo;
        }

        public String getIDCardNo() {
            return IDCardNo;
        }

        public int getIsSupport() {
            return IsSupport;
        }

        public int getPermissions() {
            return Permissions;
        }

        public String getReserveNumber() {
            return ReserveNumber;
        }

        public String getIsShowForJson() {
            return IsShowForJson;
        }

        public String getAlipay() {
            return Alipay;
        }

        /**
         * Changes the value on this instance in place, so every holder of the same object, such as
         * the merchant reached through WholeConfig.mLoginBean, sees the new value.
         */
        public void setAlipay(String Alipay) {
            this.Alipay = Alipay;
        }
    }

    /** Settlement bank card. */
    public static class BankInfoBean {
        /**
         * Card number as a string; XinYongKaActivity shows it as it stands, with no formatting.
         */
        private String CardNo;

        public String getCardNo() {
            return CardNo;
        }
    }

    /** Bank of the settlement card. */
    public static class Bank_stlnoBean {
        private String BANK;

        public String getBANK() {
            return BANK;
        }
    }
}
