/*
 * Log-in request body holding the mobile number and the password as given.
 */
package com.brivolix.rjzs.bean;

public class LoginOnBean {
    private String Mobile;
    private String Password;

    public LoginOnBean(String Mobile, String Password) {
        this.Mobile = Mobile;
        this.Password = Password;
    }
}
