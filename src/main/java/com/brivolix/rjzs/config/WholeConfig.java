package com.brivolix.rjzs.config;

import com.brivolix.rjzs.bean.LoginOutBean;

/**
 * State the screens share while the app runs.
 */
public class WholeConfig {
    /** The logged-in user; null while nobody is logged in. */
    public static LoginOutBean.UserData mLoginBean;
    public static int mScreenWidth;
    /** Raw Data of the last user-info answer. */
    public static String mPayNeed;
    public static String mPosShow;
    public static String mShowFeedCard;
    public static String mShowQuickPay;
    public static String mShowScanPay;
    public static String mIsShowMember;
    public static String mShowMember;
    public static String mShowUpdate;
    public static String mShowShouFuKuan;
    public static String mShowYangKa;
    public static String mShowJingWai;
    public static String mManagerInfo;
    /** Whether the floating self-service window is on. */
    public static boolean IsServiceShow;
    public static boolean mHasGet;
    public static boolean mIsLoginIn;
}
