package app.login.ui;

import com.valrobex.androidscanner.R;
import android.animation.Animator;

import com.valrobex.androidscanner.databinding.ActivityBindPhoneBinding;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;

/**
 * 倒计时逻辑
 */
public final class BindPhoneCountdownListener implements Animator.AnimatorListener {
    public final BindPhoneActivity act;

    public BindPhoneCountdownListener(BindPhoneActivity activity) {
        this.act = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * When the countdown ends, the send-code text is enabled again and reads "重新获取", so the user can ask
     * for a new code.
     */
    @Override
    public void onAnimationEnd(Animator animation) {

        BindPhoneActivity activity = act;
        int NO_EXIST_ERROR = BindPhoneActivity.defaultCode;
        activity.binding.sendCodeText.setEnabled(true);
        act.binding.sendCodeText.setText("重新获取");
        act.binding.sendCodeText.setTextColor(act.getColor(R.color.theme));
    }
}
