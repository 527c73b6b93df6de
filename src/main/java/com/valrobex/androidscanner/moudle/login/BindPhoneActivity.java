/*
 * Phone-binding screen where the user enters a phone number and a code; the submit button is
 * enabled only while both fields hold text. The activity watches both fields itself as a
 * TextWatcher and wires its clickable views to shared listener classes in initData. It also runs a
 * sixty-second ValueAnimator countdown that disables the send-code text while it runs. onDestroy
 * detaches and cancels that animator so it can't call back into a destroyed screen.
 */
package com.valrobex.androidscanner.moudle.login;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.ViewModelProviders;

import app.click.ClickDispatcher;
import app.login.ui.BindPhoneClickListener;
import app.login.ui.BindPhoneClickListener2;
import app.login.ui.BindPhoneCountdownListener;
import bindphone.BindPhoneUpdateListener;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityBindPhoneBinding;
import com.valrobex.androidscanner.moudle.login.module.BindVM;

import kotlin.jvm.internal.Intrinsics;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 绑定手机
 */
public final class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding, BindVM> implements TextWatcher {
    public static final int defaultCode = 0;

    /**
     * 60,000 ms serves as both the animator's start value and its duration, so the animated value
     * always equals the milliseconds remaining.
     */
    public final int countdownMillis = 60*1000;
    public boolean countingDown;
    public ValueAnimator countdownAnimator;
    private Drawable submitIdleBackground;

    @Override
    public BindVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(BindVM.class);
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 8;
    }

    @Override
    public void initData() {
        binding.codeEdit.addTextChangedListener(this);
        binding.phoneEdit.addTextChangedListener(this);
        // The original background is saved before any change so that afterTextChanged can restore
        // it when a field is emptied.
        submitIdleBackground = binding.submitButton.getBackground();
        // The button starts disabled because both fields are empty on entry.
        binding.submitButton.setEnabled(false);

        // Two listener classes are each reused with the arguments 0 and 1: one class serves back
        // and tip, the other serves submit and title.
        binding.backImage.setOnClickListener(new BindPhoneClickListener2(this, 0));
        binding.submitButton.setOnClickListener(new BindPhoneClickListener(this, 0));
        binding.sendCodeText.setOnClickListener(new ClickDispatcher(this, 25));
        binding.tipText.setOnClickListener(new BindPhoneClickListener2(this, 1));


        binding.titleText.setOnClickListener(new BindPhoneClickListener(this, 1));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s is whichever field just changed, so emptying either one disables the button. Trace:
        // typing a phone alone leaves it disabled, adding a code enables it, and clearing the code
        // disables it again.
        if (s == null || s.length() == 0) {
            binding.submitButton.setBackground(submitIdleBackground);
            binding.submitButton.setEnabled(false);
        } else {
            String code = binding.codeEdit.getText().toString();
            String phone = binding.phoneEdit.getText().toString();
            // If only the edited field has text, nothing changes here, and the button stays
            // disabled as it was since the other field last became empty.
            if (!Intrinsics.areEqual("", code) && !Intrinsics.areEqual("", phone)) {
                binding.submitButton.setBackground(getDrawable(R.drawable.btn_next_enabled));
                binding.submitButton.setEnabled(true);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    /**
     * Static helper that takes the activity explicitly; each call puts a new animator into
     * countdownAnimator.
     */
    public static final void startCountdown(final BindPhoneActivity medianewsBindPhoneActivity) {
        final ActivityBindPhoneBinding binding = medianewsBindPhoneActivity.binding;
        binding.sendCodeText.setEnabled(false);
        // Disabling and greying the send-code text blocks a second request while the countdown
        // runs.
        binding.sendCodeText.setTextColor(Color.parseColor("#e1e1e1"));
        // Counts from 60,000 down to 0; with the linear interpolator, the value halfway through,
        // after 30 s, is 30,000.
        medianewsBindPhoneActivity.countdownAnimator = ValueAnimator.ofInt(medianewsBindPhoneActivity.countdownMillis, 0);
        ValueAnimator objectAnimator = medianewsBindPhoneActivity.countdownAnimator;
        if (objectAnimator != null) {
            objectAnimator.setDuration(medianewsBindPhoneActivity.countdownMillis);
        }
        ValueAnimator objectAnimator1 = medianewsBindPhoneActivity.countdownAnimator;
        if (objectAnimator1 != null) {
            objectAnimator1.setInterpolator(new LinearInterpolator());
        }
        ValueAnimator objectAnimator2 = medianewsBindPhoneActivity.countdownAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.addUpdateListener(new BindPhoneUpdateListener(medianewsBindPhoneActivity));
        }
        ValueAnimator objectAnimator3 = medianewsBindPhoneActivity.countdownAnimator;
        if (objectAnimator3 != null) {
            objectAnimator3.addListener(new BindPhoneCountdownListener(medianewsBindPhoneActivity));
        }
        ValueAnimator objectAnimator4 = medianewsBindPhoneActivity.countdownAnimator;
        if (objectAnimator4 != null) {
            objectAnimator4.start();
        }
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initParam() {
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because ValueAnimator.cancel calls onAnimationCancel
        // and onAnimationEnd, which would otherwise reach this destroyed activity.
        if (countdownAnimator != null) {
            countdownAnimator.removeAllListeners();
            countdownAnimator.removeAllUpdateListeners();
            countdownAnimator.cancel();
        }
        super.onDestroy();
    }
}
