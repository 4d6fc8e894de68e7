/*
 * Feeds a ViewPager from a list of fragments supplied once in the constructor. Pages come from
 * that list by index, and FragmentStatePagerAdapter saves and drops the state of pages that are
 * off screen.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments.
 */
public class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;

    public MyFrageStatePagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position indexes the list directly, so the page count and the pages always come
        // from the same list.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
