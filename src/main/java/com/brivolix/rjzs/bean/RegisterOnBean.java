package com.brivolix.rjzs.bean;

/** Registration request (2005): the new merchant's phone and password, and the referrer's phone. */
public class RegisterOnBean {
    private String Mobile;
    private String Password;
    private String RecommendMobile;

    public RegisterOnBean(String Mobile, String Password, String RecommendMobile) {
        this.Mobile = Mobile;
        this.Password = Password;
        this.RecommendMobile = RecommendMobile;
    }
}
