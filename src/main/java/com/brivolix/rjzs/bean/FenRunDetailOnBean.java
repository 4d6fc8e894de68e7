/*
 * Paged request for a merchant's records, with a type code, a page number and a page size.
 */
package com.brivolix.rjzs.bean;

public class FenRunDetailOnBean {
    private String MerchantNo;
    private int Type;
    private int Page;
    private int PageSize;

    public FenRunDetailOnBean(String MerchantNo, int Type, int Page, int PageSize) {
        this.MerchantNo = MerchantNo;
        this.Type = Type;
        this.Page = Page;
        this.PageSize = PageSize;
    }
}
