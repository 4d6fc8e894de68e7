package com.brivolix.rjzs.utils;

/**
 * Click debounce.
 */
public class Utils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long sLastClickTime;

    /**
     * True when the click may go on: more than a second after the last allowed one.
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime >= MIN_CLICK_DELAY_TIME) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }
}
