/*
 * Supplies the guide banner's pictures: invoking the shared instance builds a new fixed-size list
 * of three mipmap resource ids, in display order, which the guide screen hands to its banner
 * adapter.
 */
package com.valrobex.androidscanner.moudle.guide;

import com.valrobex.androidscanner.R;
import callbacks.Callback2;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Lambda;

public final class GuideActivity$GuideBannerProvider extends Lambda implements Callback2 {
    public static final GuideActivity$GuideBannerProvider INSTANCE = new GuideActivity$GuideBannerProvider();

    public GuideActivity$GuideBannerProvider() {
        // Arity 0 marks this lambda as taking no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        Integer[] images = new Integer[]{R.mipmap.ic_guide_1, R.mipmap.ic_guide_2, R.mipmap.ic_guide_3};
        return ArraysKt.asList(images);
    }
}
