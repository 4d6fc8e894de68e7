/*
 * Read-only reply wrapper: Data carries the page count and a list of messages, and each message's
 * unread flag is the one field that can change after parsing.
 */
package com.brivolix.rjzs.bean;

import java.io.Serializable;
import java.util.List;

/** Message list reply. */
public class MessageOutBean {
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

    /** One page of messages and the page count. */
    public static class DataBean {
        private int PageCount;
        private List<SmsPushDetailBean> SmsPushDetail;

        public int getPageCount() {
            return PageCount;
        }

        public List<SmsPushDetailBean> getSmsPushDetail() {
            return SmsPushDetail;
        }
    }

    /** One message; IsNotifyAll 1 = unread. */
    public static class SmsPushDetailBean implements Serializable {
        /**
         * SMSPushID is an int here but a string in SingnReadOnBean, so it has to be converted when
         * a message is marked read.
         */
        private int SMSPushID;
        private String MessTitle;
        private String MessContent;
        private String NotifyTime;
        private int IsNotifyAll;

        public int getSMSPushID() {
            return SMSPushID;
        }

        public String getMessTitle() {
            return MessTitle;
        }

        public String getMessContent() {
            return MessContent;
        }

        public String getNotifyTime() {
            return NotifyTime;
        }

        public int getIsNotifyAll() {
            return IsNotifyAll;
        }

        /**
         * Changes the flag on this instance only; nothing is sent from here.
         */
        public void setIsNotifyAll(int IsNotifyAll) {
            this.IsNotifyAll = IsNotifyAll;
        }
    }
}
