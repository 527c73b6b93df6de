/*
 * Shows the phone number passed in the intent and waits for a sticky CutItem event that supplies a
 * key. The send button only gets a click listener once that key is at least five characters long.
 * A click sends a "passport.checkcode" request carrying mobile and key, signed with a timestamp
 * and nonce, and CheckCodeCallback handles the reply. The activity registers with EventBus in
 * onStart and unregisters in onDestroy.
 */
package com.valrobex.androidscanner.moudle.sms.module;

import payment.util.TextUtil;

import app.params.RequestParams;

import util.MessageFormatter;

import app.net.AccountApi;

import app.net.SignUtil;

import app.sign.SignGenerator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivitySmsBinding;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import app.scanner.ScannerApp;

import message.CutItem;

import callback.CheckCodeCallback;

import app.crypto.Encryptor;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

public class SmsActivity extends BaseActivity<ActivitySmsBinding,SmsVM> implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by onReceiveMsg and sent as the "key" parameter by onClick.
     */
    public String key;
    /**
     * Taken from the "add_find_key" intent extra.
     */
    public String findKey;

    @Override
    public void initViewObservable() {
        // The button stays inert until onReceiveMsg accepts a key.
        binding.sendCodeText.setClickable(false);
        String phone=getIntent().getStringExtra("phone");
         binding.phoneText.setText(phone);
    }
    @Override
    public void initData() {
        findKey=getIntent().getStringExtra("add_find_key");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sms;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SmsVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SmsVM.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again after onStop while the activity is still registered, and
        // registering the same subscriber twice throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Because the event is sticky, a CutItem posted before registration is still delivered once
     * register runs. It is delivered on the main thread, so the views can be changed here.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN,priority = 1)
    public void onReceiveMsg(CutItem cutItem) {
        key = cutItem.text;
        // A key such as "1234" fails this check and disables the button; "12345" passes.
        if (key.length()>=5) {
            Log.d("BaseActivity", TextUtil.newBuilder("onReceiveMsg: ").append(key).toString());
            binding.sendCodeText.setBackground(getDrawable(R.drawable.next_sms_button_bg));
            binding.sendCodeText.setOnClickListener(this);
        } else {
            binding.sendCodeText.setOnClickListener(null);
            // setOnClickListener(null) makes the view clickable again, so clickability is turned
            // off after it.
            binding.sendCodeText.setClickable(false);
        }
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if(R.id.sendCodeText==v.getId()){
            Log.i("LogUtils:", Intrinsics.stringPlus("发送埋点：", "40004_get_sms_next"));
            MobclickAgent.onEvent(ScannerApp.appContext, "40004_get_sms_next");
            binding.progressBar.setVisibility(View.VISIBLE);
            // TreeMap iterates keys in sorted order, so "key" comes before "mobile" whatever order
            // they were put in.
            TreeMap<String, String> param = new TreeMap<>();
            String phone=getIntent().getStringExtra("phone");
            param.put("mobile",phone);
            param.put("key", key);
            AccountApi accountApi = AccountApi.getInstance();
            CheckCodeCallback callback = new CheckCodeCallback(this);
            // The same nonce and timestamp go into both the signature and the request parameters.
            int nonce = MessageFormatter.randomInt(10000);
            long currentTimeMillis = System.currentTimeMillis();
            String paramString = SignUtil.buildSignString(param);
            Map requestParams = RequestParams.buildRequestParams("passport.checkcode", currentTimeMillis, nonce,
                    Encryptor.encrypt(SignGenerator.generateSign("YOUR_SIGN_SECRET", currentTimeMillis, nonce,
                    "passport.checkcode"), paramString), param);
            // The request is sent asynchronously, and the callback gets a reference to this
            // activity.
            accountApi.mApi.toCheckCode(requestParams).enqueue(callback);
        }
    }

}
