package com.brivolix.rjzs.friends.selector;

import java.util.ArrayList;

/**
 * The Base64 images of the post being sent (filled and cleared by the send-picture screen).
 */
public class Bimp {
    public static ArrayList<String> list = new ArrayList<>();
}
