/*
 * Holds GraphicSharingbean, the merchant ID, title and content of a post, set only by its
 * constructor and carried inside UpImgCicleOnBean.
 */
package com.brivolix.rjzs.mine.model;

public class PlaceBean {
    /** The text part of a post. */
    public static class GraphicSharingbean {
        private int MerchantID;
        private String Title;
        private String Content;

        public GraphicSharingbean(int MerchantID, String Title, String Content) {
            this.MerchantID = MerchantID;
            this.Title = Title;
            this.Content = Content;
        }
    }
}
