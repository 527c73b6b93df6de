package bindphone;

import android.animation.ValueAnimator;

import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;

/**
 * Countdown tick of the bind-phone screen: the animated value is the remaining milliseconds, shown
 * in whole seconds on the send-code text.
 */
public final class BindPhoneUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BindPhoneActivity activity;

    public BindPhoneUpdateListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int seconds = ((Integer) animation.getAnimatedValue()).intValue() / 1000;
        activity.binding.sendCodeText.setText("重新获取（" + seconds + ")");
    }
}
