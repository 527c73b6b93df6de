/*
 * Follow-up steps for ImageCutActivity, selected by kind. Kind 0, which BitmapSaveTask posts after
 * a save, starts the discern helper and launches the next step. Any other kind refreshes the cut
 * pager: it reattaches the adapter, nudges the pager when there is more than one cut item, shows
 * the page counter and tip, shows the first-cut guide and starts the discern helper.
 */
package app.ui.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.adapt.MultiDiscernAdapt;

import kotlin.jvm.internal.Intrinsics;

public final class PagerUpdateTask implements Runnable {
    public final ImageCutActivity activity;
    public final int kind;

    public PagerUpdateTask(ImageCutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ImageCutActivity activity = this.activity;
                int defaultIndex = ImageCutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getDiscernHelper().start();
                activity.launchNext();
                return;
            default:
                ImageCutActivity activity2 = this.activity;
                int defaultIndex2 = ImageCutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // viewPager, adapter, pageText and tipText must all be set beforehand; any unset
                // one throws UninitializedPropertyAccessException naming it.
                ViewPager viewPager = activity2.viewPager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPage");
                    throw null;
                }
                MultiDiscernAdapt multiDiscernAdapt = activity2.adapter;
                if (multiDiscernAdapt == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapt");
                    throw null;
                }
                // Setting the adapter again makes the pager reload its pages from the adapter.
                viewPager.setAdapter(multiDiscernAdapt);
                // A single item has nothing to swipe to, so the nudge runs only from two items up.
                // It slides the pager left to -300 over 600 ms, and PagerAnimatorListener then
                // slides it back.
                if (activity2.cutItems.size() > 1) {
                    ViewPager viewPager2 = activity2.viewPager;
                    if (viewPager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPage");
                        throw null;
                    }
                    ObjectAnimator animator = ObjectAnimator.ofFloat(viewPager2, "translationX", new float[]{0.0f, -300.0f});
                    Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(viewPage,\n      …translationX\", 0f, -300f)");
                    animator.setDuration(600L);
                    animator.start();
                    animator.addListener(new PagerAnimatorListener(activity2));
                }
                TextView textView = activity2.pageText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pageShowText");
                    throw null;
                }
                textView.setVisibility(View.VISIBLE);
                TextView textView2 = activity2.tipText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tsText");
                    throw null;
                }
                textView2.setVisibility(View.VISIBLE);
                TextView textView3 = activity2.pageText;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pageShowText");
                    throw null;
                }
                // The counter always restarts at the first page; for example, three cut items show
                // "1/3".
                textView3.setText(Intrinsics.stringPlus("1/", activity2.cutItems.size()));
                activity2.showFirstCutGuide();
                activity2.getDiscernHelper().start();
                return;
        }
    }
}
