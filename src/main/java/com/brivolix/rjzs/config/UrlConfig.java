package com.brivolix.rjzs.config;

import com.brivolix.rjzs.utils.OkHttpNew;

public class UrlConfig {
    /** Prefix of the relative image paths the server gives (head images), under the server of the "url" setting. */
    public static String PHOTO_URI = OkHttpNew.getUrl() + "file/";
}
