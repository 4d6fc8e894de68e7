package com.brivolix.rjzs.utils;

import android.content.Context;

/**
 * Reads values kept in the app's preferences; the app keeps them in the "main" file.
 */
public class SharedPreferencesUtil {

    public static String getShare(Context context, String key) {
        return getShareFlag(context, "main", key);
    }

    public static String getShareFlag(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
