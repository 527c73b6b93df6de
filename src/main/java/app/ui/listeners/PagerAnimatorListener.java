/*
 * Completes the pager nudge that PagerUpdateTask starts. When the slide to -300 px ends, the
 * ImageCutActivity's ViewPager is slid back from -300 to 0 over 600 ms. The start, cancel and
 * repeat callbacks only check their argument for null.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.viewpager.widget.ViewPager;

import com.valrobex.base.activity.ImageCutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PagerAnimatorListener implements Animator.AnimatorListener {
    public final ImageCutActivity activity;

    public PagerAnimatorListener(ImageCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        animator.cancel();
        ViewPager viewPager = this.activity.viewPager;
        if (viewPager != null) {
            // The animation starts at -300, where the first one left the pager, so there is no
            // jump; the end value 0 puts the pager back in its resting place.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(viewPager, "translationX", new float[]{-300.0f, 0.0f});
            Intrinsics.checkNotNullExpressionValue(animator2, "ofFloat(viewPage,\n      …translationX\", -300f, 0f)");
            animator2.setDuration(600L);
            animator2.start();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPage");
        throw null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
