/*
 * Shortcuts for typed findViewById under a given root. setOnClickListener needs the id to exist
 * under that root.
 */
package com.brivolix.rjzs.utils;

import android.view.View;

public class ViewHelper {

    public static <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }

    public static void setOnClickListener(View root, int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }
}
