/*
 * One flag, checked in both touch hooks, blocks swiping. Returning false from
 * onInterceptTouchEvent leaves touches to the children, and returning false from onTouchEvent
 * leaves drags unhandled.
 */
package com.brivolix.rjzs.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off (pages then change only through setCurrentItem).
 */
public class NoScrollowViewPager extends ViewPager {
    private boolean mNoScroll = false;

    public NoScrollowViewPager(Context context) {
        super(context);
    }

    public NoScrollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while swiping is off the superclass never sees the event and
        // starts no drag.
        return !mNoScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }
}
