/*
 * Paged request for a merchant's points records: the Type code below picks the list, and Page and
 * PageSize pick the slice.
 */
package com.brivolix.rjzs.bean;

/** Type: 0 income, 1 consume. */
public class IntergralDetailsOnBean {
    private String MerchantNo;
    private int Type;
    private int Page;
    private int PageSize;

    public IntergralDetailsOnBean(String MerchantNo, int Type, int Page, int PageSize) {
        this.MerchantNo = MerchantNo;
        this.Type = Type;
        this.Page = Page;
        this.PageSize = PageSize;
    }
}
