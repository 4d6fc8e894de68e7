package com.brivolix.rjzs.bean;

/** Avatar change: ImageBuf is the base64 image. */
public class ChangeHeadOnBean {
    private String MerchantNo;
    private String ImageBuf;

    public ChangeHeadOnBean(String MerchantNo, String ImageBuf) {
        this.MerchantNo = MerchantNo;
        this.ImageBuf = ImageBuf;
    }
}
