/*
 * Unchangeable order holder: nine strings set once by the constructor, each with a getter and no
 * setter, so every value can be read back one by one.
 */
package com.brivolix.rjzs.bean;

/** An MPOS order, sent as a form by MposXiaDanModel. */
public class MposXDOnBean {
    private String MchtNo;
    /**
     * Money is a string, so its format is whatever the caller built; no number check happens here.
     */
    private String Money;
    private String Business;
    private String Mode;
    private String PayType;
    private String Channel;
    private String Latitude;
    private String Longitude;
    private String AdressID;

    /**
     * Arguments are assigned in the order given, so swapping Latitude and Longitude, both strings,
     * would compile and quietly misplace the coordinates.
     */
    public MposXDOnBean(String MchtNo, String Money, String Business, String Mode, String PayType,
            String Channel, String Latitude, String Longitude, String AdressID) {
        this.MchtNo = MchtNo;
        this.Money = Money;
        this.Business = Business;
        this.Mode = Mode;
        this.PayType = PayType;
        this.Channel = Channel;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.AdressID = AdressID;
    }

    public String getMchtNo() {
        return MchtNo;
    }

    public String getMoney() {
        return Money;
    }

    public String getBusiness() {
        return Business;
    }

    public String getMode() {
        return Mode;
    }

    public String getPayType() {
        return PayType;
    }

    public String getChannel() {
        return Channel;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getAdressID() {
        return AdressID;
    }
}
