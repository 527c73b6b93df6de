/*
 * Launch screen that either shows a first-run agreement dialog or runs a delayed task.
 * initViewObservable reads the is_agree_key preference. When it is false or missing, the launch
 * tip dialog is shown; otherwise a UiActionTask is posted to run 2.5 seconds later. The view model
 * comes from the app-wide factory, and resume and pause are reported to the analytics agent.
 */
package com.valrobex.androidscanner.moudle;

import ui.task.UiActionTask;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import app.util4.SpUtils;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.view.DisplayLaunchTipDialog;
import com.valrobex.androidscanner.databinding.ActivityWelcomeBinding;
import com.valrobex.androidscanner.moudle.aas.model.AasVM;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 欢迎闪屏界面
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding, AasVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 8;
    }

    @Override
    public void initViewObservable() {
        // A missing key counts as not agreed, so a fresh install always shows the dialog.
        if (!SpUtils.getDefault().preferences.getBoolean("is_agree_key", false)) {
            DisplayLaunchTipDialog displayTipDialog = new DisplayLaunchTipDialog();
            displayTipDialog.show(getSupportFragmentManager(), "第一次进入弹窗");
            // The listener is set after show(), and the anonymous class assigned here adds no
            // methods.
            displayTipDialog.listener = new DisplayLaunchTipDialog.AgreeListener() {
            };
        } else {
            // Posting on the root view runs the task on the main thread after 2500 ms.
            binding.getRoot().postDelayed(new UiActionTask(this, 15), 2500);
        }
    }

    @Override
    public AasVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AasVM.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause must stay paired so that the analytics session for this screen both
        // opens and closes.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /** Opens target. */
    public void navigateTo(Class<?> target) {
        // The activity isn't finished here, so it stays on the back stack below the target.
        startActivity(new Intent(this, target));
    }

    /** The first-launch tip's listener: after the agreement the screen goes on to the main screen. */
    public static final class Listener implements DisplayLaunchTipDialog.AgreeListener {
        /**
         * Keeps the activity so the listener can act on it.
         */
        public final WelcomeActivity welcomeActivity;

        public Listener(WelcomeActivity welcomeActivity) {
            this.welcomeActivity = welcomeActivity;
        }
    }
}
