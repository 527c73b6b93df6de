package com.valrobex.androidscanner.discern.activity;

import androidx.viewpager.widget.ViewPager;

/** Keeps the text screen's current page and its page counter in step with the photo pager. */
public final class WordPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WordDiscernActivity activity;

    public WordPageChangeListener(WordDiscernActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.currentIndex = position;
        activity.updatePage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
