/*
 * Only null-checks the finished animator before deferring to AnimatorListenerAdapter, so the end
 * of an animation triggers no extra work here.
 */
package app.view.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationEnd(animator);
    }
}
