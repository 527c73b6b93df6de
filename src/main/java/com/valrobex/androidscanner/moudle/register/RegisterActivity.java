/*
 * Shows the register screen, which is also reused for password recovery. initData stores the
 * "add_find_key" extra in the static actType and retitles the hint for "find_pwd".
 * initViewObservable pre-checks the agreement when the account differs from the empty string. The
 * activity subscribes to the default EventBus from onStart; when a ResultEvent reports success, it
 * opens SmsActivity with the account as the "phone" extra and finishes.
 */
package com.valrobex.androidscanner.moudle.register;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import app.events.ResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityRegisterBinding;
import com.valrobex.androidscanner.moudle.register.model.RegisterVM;
import com.valrobex.androidscanner.moudle.sms.module.SmsActivity;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {
    /**
     * The field is static, so the mode is shared with any code that reads it and outlives this
     * activity; each initData overwrites it.
     */
    public static String actType;

    @Override
    public BaseViewModel initViewModel() {
        return (RegisterVM) ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication()))
                .get(RegisterVM.class);
    }

    /**
     * Because the subscription is sticky, a ResultEvent posted with postSticky before registration
     * is still delivered once onStart subscribes.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(ResultEvent event) {
        if (event.success) {
            Intent it = new Intent(this, SmsActivity.class);
            it.putExtra("phone", ((RegisterVM) this.viewModel).account.get());
            this.startActivity(it);
            this.finish();
        }

    }

    @Override
    public void initViewObservable() {
     // A null account also counts as different, because "".equals(null) is false, so the agreement
     // is checked in that case too.
     if (!"".equals(((RegisterVM) this.viewModel).account.get())) {
         ((RegisterVM) this.viewModel).agreed.set(true);
     }
    }

    @Override
    public void initData() {
        RegisterActivity.actType = this.getIntent().getStringExtra("add_find_key");
        if (RegisterActivity.actType.equals("find_pwd")) {
            ((ActivityRegisterBinding) this.binding).hintText.setText("找回密码");
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
