/*
 * Feeds a ViewPager from a map of page position to an already built view. Each page is added to
 * the container when the pager asks for it and removed when the pager drops it. The view itself is
 * the key the pager gets back, and isViewFromObject compares it by identity.
 */
package com.valrobex.base.adapt;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager over page views that already exist, keyed by page position; each view is also its page
 * key.
 */
public class MyViewAdapter extends PagerAdapter {
    public final SparseArray<View> views;

    public MyViewAdapter(SparseArray<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count is the number of entries, not the highest key, so keys are expected to run
        // from 0 to size minus 1.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }
}
