/*
 * Reply of the teaching video list, read only through getters: nResul and sMessage carry the
 * outcome, Data holds one page. None of the three types has a setter or value constructor, so
 * values arrive by filling the fields directly, and a field the reply lacks stays null or 0.
 */
package com.brivolix.rjzs.bean;

import java.util.ArrayList;

/** Teaching video list reply. */
public class VideoTeachOutBean {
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

    /** One page of videos and the page count. */
    public static class DataBean {
        private int PageCount;
        /**
         * Null when the reply carries no Videos, so callers must check before iterating.
         */
        private ArrayList<Video> Videos;

        public int getPageCount() {
            return PageCount;
        }

        public ArrayList<Video> getVideos() {
            return Videos;
        }
    }

    /** One video. */
    public static class Video {
        private String Title;
        private String PicUrl;
        private String VideoUrl;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String AddTime;

        public String getTitle() {
            return Title;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public String getAddTime() {
            return AddTime;
        }
    }
}
