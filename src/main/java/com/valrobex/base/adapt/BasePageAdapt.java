/*
 * Adapts a fixed list of views to a ViewPager. The pager asks for a page, the adapter attaches
 * that view to the container, and it detaches the view when the page leaves.
 */
package com.valrobex.base.adapt;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages a list of ready-made views: page i shows views.get(i).
 */
public class BasePageAdapt<T extends View> extends PagerAdapter {
    public final List<T> views;

    public BasePageAdapt(List<T> views) {
        // The list is held as given, so changing it later needs notifyDataSetChanged.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its view, so an identity match is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view that already has a parent makes addView throw, so each view can be on one page
        // only.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaching only; the view stays in the list and can be added again.
        container.removeView((View) object);
    }
}
