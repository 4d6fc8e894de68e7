package com.brivolix.rjzs.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The picture grid's layout manager. GridLayoutManager auto-measures (all rows are measured), so
 * the RecyclerView wraps its content inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
