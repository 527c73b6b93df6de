/*
 * Pages a ViewPager through a list of CutItem objects, using each item's own CropView as the page
 * view. instantiateItem adds that view to the container and returns it as the page key,
 * isViewFromObject matches view and key by identity, and destroyItem takes the view out again.
 */
package com.valrobex.base.adapt;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import crop.CropView;

import java.util.List;

import model.CutItem;

public class MultiDiscernAdapt extends PagerAdapter {
    public final List<CutItem> items;


    public MultiDiscernAdapt(List<CutItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view has to leave the container here, because an Android view can have only one
        // parent and instantiateItem adds this same CropView again when the page returns.
        container.removeView(items.get(position).cropView);
        Log.i("LogUtils:", "destroyItem---------------");
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CropView cropImageView = items.get(position).cropView;
        container.addView(cropImageView);
        Log.i("LogUtils:", "instantiateItem---------------");
        return cropImageView;
    }
}
