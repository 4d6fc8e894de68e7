package com.brivolix.rjzs.utils;

public class Tool {

    /**
     * n asterisks, for masking ("" when n is 0 or less).
     */
    public static String getxing(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append("*");
        }
        return sb.toString();
    }
}
