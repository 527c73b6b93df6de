/*
 * Supplies a ViewPager's pages from a fixed fragment array, with position i showing fragments[i].
 */
package com.valrobex.androidscanner.common.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the main screen, one fragment each, in the order given.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    /**
     * The array is kept as passed, not copied.
     */
    public MyPagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to length-1 throws; the pager asks only for positions below
        // getCount.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
