package anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Keeps the one animator a screen runs on a view, so the screen can stop it when it closes. start
 * makes the view pulse (grow to 1.1 times and back) until the animator is cancelled.
 */
public final class AnimatorHolder {
    public ObjectAnimator animator;

    public void start(View view) {
        if (view == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f, 1.0f));
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
