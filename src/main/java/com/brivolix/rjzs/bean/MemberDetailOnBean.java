/*
 * Read-only wrapper: nResul, sMessage and a Data page holding a total count, a page-count field
 * and the member list, each member a read-only record with int codes for state and level.
 */
package com.brivolix.rjzs.bean;

import java.util.ArrayList;

/** Member list reply (a response, despite the name). */
public class MemberDetailOnBean {
    private int nResul;
    private String sMessage;
    private Item Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public Item getData() {
        return Data;
    }

    /** One page of members. */
    public static class Item {
        private int PageCPcount;
        private int TotalCount;
        /**
         * Declared as ArrayList, not List, so a caller can pass it straight to code that needs an
         * ArrayList.
         */
        private ArrayList<MerchantBean> Merchant;

        public int getPageCPcount() {
            return PageCPcount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public ArrayList<MerchantBean> getMerchant() {
            return Merchant;
        }

        /** One member. */
        public static class MerchantBean {
            private String Name;
            private String PhoneNumber;
            private String HeadImage;
            private int CheckState;
            private int LevelValue;
            private String AddTime;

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

            public String getAddTime() {
                return AddTime;
            }
        }
    }
}
