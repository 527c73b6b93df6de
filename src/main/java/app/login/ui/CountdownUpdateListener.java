/*
 * Shows the seconds left in the login screen's title on each frame of a countdown ValueAnimator.
 */
package app.login.ui;

import android.animation.ValueAnimator;

import com.valrobex.androidscanner.databinding.ActivityLoginBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

/**
 * 倒计时代码
 */
public class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoginActivity act;

    public CountdownUpdateListener(LoginActivity activity) {
        this.act = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is treated as milliseconds, and integer division truncates: 59500
        // shows as 59, and anything under 1000 shows as 0.
        final int progress = ((Integer) animation.getAnimatedValue()).intValue();
        final int textSeconds = progress / 1000;
        LoginActivity activity = act;
        int NO_EXIST_ERROR = LoginActivity.defaultCode;
        activity.binding.tvTitle.setText("重新获取（" + textSeconds + ")");
    }
}
