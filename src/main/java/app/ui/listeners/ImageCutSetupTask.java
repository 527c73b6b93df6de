/*
 * Finishes setting up the image-cut screen. It puts the adapter on the pager and shows the page
 * counter and the tip text. When there is more than one image, it first plays a short slide hint.
 * After that it refreshes the views and starts the activity's controller. Each view field is
 * checked before use, and an unassigned one throws UninitializedPropertyAccessException. The task
 * must therefore run only after the activity has assigned viewPage, adapt, pageShowText and
 * tsText.
 */
package app.ui.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.adapt.MultiDiscernAdapt;

public final class ImageCutSetupTask implements Runnable {

    public final ImageCutActivity activity;

    public ImageCutSetupTask(ImageCutActivity imageCutActivity) {
        this.activity = imageCutActivity;
    }

    @Override
    public final void run() {
        ImageCutActivity this$0 = this.activity;
        int requestCode = ImageCutActivity.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        ViewPager viewPager = this$0.viewPage;
        if (viewPager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPage");
            throw null;
        }
        MultiDiscernAdapt multiDiscernAdapt = this$0.adapt;
        if (multiDiscernAdapt == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapt");
            throw null;
        }
        viewPager.setAdapter(multiDiscernAdapt);

        // with several pages, slide the pager briefly to hint that it can be swiped
        if (this$0.imageList.size() > 1) {
            ViewPager viewPager2 = this$0.viewPage;
            if (viewPager2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPage");
                throw null;
            }
            // The pager's translation moves from 0 to -300 pixels, a leftward shift over 600 ms.
            // PagerAnimatorListener is then attached to receive the animation's callbacks.
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(viewPager2, "translationX", new float[]{0.0F, -300.0F});
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(objectAnimatorOfFloat,
                    "ofFloat(viewPage,\n      \u2026translationX\", 0f, -300f)");
            objectAnimatorOfFloat.setDuration(600L);
            objectAnimatorOfFloat.start();
            objectAnimatorOfFloat.addListener(new PagerAnimatorListener(this$0));
        }
        TextView textView = this$0.pageShowText;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pageShowText");
            throw null;
        }
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = this$0.tsText;
        if (textView2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tsText");
            throw null;
        }
        textView2.setVisibility(View.VISIBLE);
        TextView textView3 = this$0.pageShowText;
        if (textView3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pageShowText");
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("1/");
        sb.append(this$0.imageList.size());
        // The counter always begins at the first page; with three images it reads "1/3".
        textView3.setText(sb.toString());

        // These run last, once the adapter, the hint and the counter are all in place.
        this$0.updateViews();
        this$0.getController().start();
    }
}
