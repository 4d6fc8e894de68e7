/*
 * Paged request: merchant number, page size and page, all strings; the constructor takes PageSize
 * before Page.
 */
package com.brivolix.rjzs.bean;

public class MessageListOnBean {
    private String MerchantNo;
    private String PageSize;
    private String Page;

    public MessageListOnBean(String MerchantNo, String PageSize, String Page) {
        this.MerchantNo = MerchantNo;
        this.PageSize = PageSize;
        this.Page = Page;
    }
}
