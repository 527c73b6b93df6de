/*
 * Resets the login screen's code button when a countdown animation ends: the title view is enabled
 * again, labelled for requesting a new code, and given the theme color. Start, cancel and repeat
 * events do nothing.
 */
package app.login.ui;

import com.valrobex.androidscanner.R;
import android.animation.Animator;

import com.valrobex.androidscanner.moudle.login.LoginActivity;

/**
 * 计时监听
 */
public class CountdownAnimatorListener implements Animator.AnimatorListener {

    public final LoginActivity activity;

    public CountdownAnimatorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //停止变色
        //恢复初始
        activity.binding.tvTitle.setEnabled(true);
        activity.binding.tvTitle.setText("重新获取");
        // Context.getColor(int) needs API level 23 or higher.
        activity.binding.tvTitle.setTextColor(activity.getColor(R.color.theme));

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
