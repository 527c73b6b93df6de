/*
 * Runs the login screen, which offers three routes: SMS-code login, QQ login and WeChat login.
 * Typing in the two fields enables the login button, and every button click first requires
 * agreementChecked to be true. SMS login sends a signed request with the phone and code. QQ login
 * stores the returned token on the shared tencent instance and then checks the openid with the
 * backend through an Rx chain. Results come back as sticky LoginEvent posts on the EventBus,
 * registered in onStart, and onReceiveMsg hides the progress bar and shows the outcome.
 */
package com.valrobex.androidscanner.moudle.login;

import com.valrobex.androidscanner.R;
import util.MessageFormatter;

import app.net.AccountApi;

import ui.task.UiActionTask;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.ViewModelProviders;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityLoginBinding;
import com.valrobex.androidscanner.moudle.login.module.LoginVM;
import com.umeng.analytics.MobclickAgent;

import app.login.ui.CountdownUpdateListener;
import app.login.ui.LoginClickListener;
import app.login.ui.LoginResponseCallback;
import app.login.ui.LoginSubscriber;
import app.login.ui.CountdownAnimatorListener;
import app.login.ui.LoginActionListener;
import app.login.ui.LoginClickListener2;
import app.login.ui.QqLoginListener;
import app.login.ui.ThirdPartyLoginFunc;

import app.translate.ui.LoginResultHandler;

import app.net.SignUtil;

import app.feedback.ui.MultiCallbackHub;

import app.scanner.ScannerApp;

import common.AdChecks;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import toast.ToastUtil;

import app.bootstrap.AppGlobals;

import app.crypto.Encryptor;
import app.params.RequestParams;
import app.sign.SignGenerator;

import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginVM> implements View.OnClickListener, TextWatcher {
    public static final int defaultCode;
    
    /**
     * Both SDK clients are created in initData, so any click handling that touches them assumes
     * initData has already run.
     */
    public IWXAPI wxApi;
    /**
     * Filled from the two text fields by afterTextChanged; the login button only gets a click
     * listener once both are non-empty.
     */
    public String phoneNumber;
    public Tencent tencent;
    public String openId;
    public String verifyCode;
    public boolean agreementChecked = false;
    /**
     * Stays null until startCountdown runs; each call replaces it with a new animator.
     */
    public ValueAnimator countdownAnimator = null;
    public IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // getString throws JSONException when a key is absent, and the catch below then
            // reports the QQ failure event.
            JSONObject jsonObject = (JSONObject) o;
            try {
                String accessToken = jsonObject.getString("access_token");
                String expiresIn = jsonObject.getString("expires_in");
                String qqOpenId = jsonObject.getString("openid");
                // The token and openid must be set on the shared instance first, because the
                // UserInfo request reads them through getQQToken.
                LoginActivity.this.tencent.setAccessToken(accessToken, expiresIn);
                LoginActivity.this.tencent.setOpenId(qqOpenId);
                LoginActivity activity = LoginActivity.this;
                QQToken qqToken = activity.tencent.getQQToken();
                new UserInfo(activity, qqToken).getUserInfo(new QqLoginListener(activity));
                Log.i("LogUtils:", AdChecks.buildLogMessage("发送埋点：", "30002_qq_login_success"));
                MobclickAgent.onEvent(ScannerApp.appContext2, "30002_qq_login_success");
                // Runs right after the profile request is issued rather than waiting for it, so
                // the backend check and the profile fetch proceed at the same time.
                LoginActivity.loginWithOpenId(LoginActivity.this, qqOpenId);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("LogUtils:", AdChecks.buildLogMessage("发送埋点：", "30003_qq_login_fail"));
                MobclickAgent.onEvent(ScannerApp.appContext2, "30003_qq_login_fail");
            }
        }

        @Override
        public void onError(UiError e) {
            Log.i("LogUtils:", AdChecks.buildLogMessage("发送埋点：", "30003_qq_login_fail"));
            MobclickAgent.onEvent(ScannerApp.appContext2, "30003_qq_login_fail");
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int code) {
        }
    };

    static {
        defaultCode = 0;
    }

    
    /**
     * The animator counts from 60000 down to 0 over 60000 ms with a linear interpolator, so its
     * value is the remaining time in milliseconds; for example, 15 s in, the value is 45000.
     * tvTitle is disabled and greyed out before the animation starts.
     */
    public static void startCountdown(LoginActivity activity) {
        activity.binding.tvTitle.setEnabled(false);
        activity.binding.tvTitle.setTextColor(Color.parseColor("#e1e1e1"));
        activity.countdownAnimator = ValueAnimator.ofInt(60000, 0);
        activity.countdownAnimator.setDuration(60000);
        activity.countdownAnimator.setInterpolator(new LinearInterpolator());
        activity.countdownAnimator.addUpdateListener(new CountdownUpdateListener(activity));
        activity.countdownAnimator.addListener(new CountdownAnimatorListener(activity));
        activity.countdownAnimator.start();
    }

    

    /**
     * Shows the progress bar, then asks the backend whether this openid is registered as a
     * third-party account (type "1"). The result passes through ThirdPartyLoginFunc and
     * LoginResultHandler, is filtered with MultiCallbackHub.TYPE_THREE, and ends at
     * LoginSubscriber. onReceiveMsg hides the bar again when a LoginEvent arrives.
     */
    public static void loginWithOpenId(LoginActivity loginActivity, String openId) {
        Objects.requireNonNull(loginActivity);
        TreeMap treeMap = new TreeMap();
        treeMap.put("openId", openId);
        treeMap.put("type", "1");
        loginActivity.binding.progressBar.setVisibility(View.VISIBLE);
        AccountApi.getInstance().checkThirdRegister(treeMap).flatMap(new ThirdPartyLoginFunc(openId, 0)).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).flatMap(new LoginResultHandler(loginActivity, openId, 2)).filter(MultiCallbackHub.TYPE_THREE).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).subscribe(new LoginSubscriber(loginActivity));
    }

    @Override
    public void initData() {
        Log.i("LogUtils:", AdChecks.buildLogMessage("发送埋点：", "30000_goto_login"));
        MobclickAgent.onEvent(ScannerApp.appContext2, "30000_goto_login");
        // Called before createInstance so that the QQ SDK is initialised with the device model.
        Tencent.setIsPermissionGranted(true, Build.MODEL);
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Both fields share this activity as their TextWatcher, so an edit to either one re-reads
        // both values in afterTextChanged.
        this.binding.etUsername.addTextChangedListener(this);
        this.binding.etPassword.addTextChangedListener(this);
        this.binding.layoutPassword.setOnClickListener(new LoginClickListener2(this, 0));
        this.binding.layoutUsername.setOnClickListener(new LoginClickListener(this, 0));
        this.binding.ivLogo.setOnClickListener(new LoginActionListener(this, 0));
        this.binding.tvAgreement.setOnClickListener(new LoginClickListener2(this, 1));
        this.binding.tvRegister.setOnClickListener(new LoginClickListener(this, 1));
        this.binding.tvTitle.setOnClickListener(new LoginActionListener(this, 1));
        this.binding.tvForgotPassword.setOnClickListener(new LoginClickListener2(this, 2));
        // These two views are routed to onClick, where iv_username_clear starts QQ login and
        // iv_password_toggle starts WeChat login.
        this.binding.ivUsernameClear.setOnClickListener(this);
        this.binding.ivPasswordToggle.setOnClickListener(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public LoginVM initViewModel() {
        return (LoginVM) ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LoginVM.class);
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results carrying this request code are forwarded, and the SDK hands them to
        // qqLoginListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, this.qqLoginListener);
        }
    }

    @Override
    public void onClick(View v) {
        // This guard applies to every click routed here, including the login button, so no route
        // proceeds while the box is unchecked.
        if (!this.agreementChecked) {
            ToastUtil.showToast(this, "请先勾选下方按钮");
            return;
        }
        String wechatEvent = "30004_wechat_login";
        String event = "30001_qq_login";
        if (R.id.btn_login == v.getId()) {
            // The fields checked here come from the text watcher, but the values sent are read
            // from the view model's phone and password observables.
            if (!"".equals(this.phoneNumber) && !"".equals(this.verifyCode)) {
                this.binding.progressBar.setVisibility(View.VISIBLE);
                AccountApi accountApiInstance = AccountApi.getInstance();
                String phone = ((LoginVM) this.viewModel).phone.get();
                String code = ((LoginVM) this.viewModel).password.get();
                LoginResponseCallback loginResponseCallback = new LoginResponseCallback(this);
                Objects.requireNonNull(accountApiInstance);
                AdChecks.checkNotEmpty(phone, "phone");
                AdChecks.checkNotEmpty(code, "code");
                int nonce = MessageFormatter.randomInt(10000);
                long timestamp = System.currentTimeMillis();
                // A TreeMap iterates its keys in sorted order, so the sign string built from it is
                // the same for the same inputs.
                TreeMap treeMap = new TreeMap();
                treeMap.put("package", "com.valrobex.androidscanner");
                treeMap.put("mobile", phone);
                treeMap.put("code", code);
                AppGlobals appGlobals = AppGlobals.instance;
                treeMap.put("platform", AppGlobals.getChannel());
                String signString = SignUtil.buildSignString(treeMap);
                // The signature is derived from the secret, timestamp, nonce and method name and
                // is then used with the sign string. The same timestamp and nonce are also passed
                // in the request itself.
                HashMap map = (HashMap) RequestParams.buildRequestParams("passport.smsLogin", timestamp, nonce, Encryptor.encrypt(SignGenerator.generateSign("YOUR_SIGN_SECRET", timestamp, nonce, "passport.smsLogin"), signString), treeMap);
                String oaid = AppGlobals.oaid;
                // oaid is added after the sign string is built, so it is not part of the signed
                // content.
                map.put("oaid", oaid);
                accountApiInstance.mApi.toLoginByCode(map).enqueue(loginResponseCallback);
                return;
            }
            return;
        }
        if (R.id.iv_username_clear == v.getId()) {
            // QQ results come back either through qqLoginListener directly or through
            // onActivityResult.
            this.tencent.login(this, "all", this.qqLoginListener);
        } else {
            if (R.id.iv_password_toggle != v.getId()) {
                return;
            }
            if (!this.wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(getBaseContext(), "您的设备未安装微信客户端");
            } else {
                this.binding.progressBar.setVisibility(View.VISIBLE);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // Only the request is sent here; the progress bar stays visible until a LoginEvent
                // reaches onReceiveMsg.
                req.state = "wechat_sdk_demo_test";
                this.wxApi.sendReq(req);
            }
            // Reassigning event here makes one logging block below serve both the QQ and WeChat
            // branches; the SMS branch returns before reaching it.
            event = wechatEvent;
        }
        Log.i("LogUtils:", AdChecks.buildLogMessage("发送埋点：", event));
        MobclickAgent.onEvent(ScannerApp.appContext2, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            // Only this instance is removed, so another instance of the screen stays subscribed.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, a LoginEvent posted before onStart registers this
     * activity is still delivered on registration, on the main thread.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint({"WrongConstant", "ShowToast"})
    public void onReceiveMsg(LoginEvent loginEvent) {
        String str;
        this.binding.progressBar.setVisibility(View.INVISIBLE);
        // A successful event shows its own message. A failure with wechat set is handled in the
        // else branch: the success toast appears only for code 666, and in every case the method
        // returns after posting UiActionTask, so the toast at the end is skipped.
        if (loginEvent.success) {
            str = loginEvent.message;
        } else {
            if (!loginEvent.wechat) {
                // For a failure without the wechat flag, code 666 reports the WeChat failure event
                // and text; any other code shows the account/password error.
                if (loginEvent.code == 666) {
                    Log.i("LogUtils:", AdChecks.buildLogMessage("发送埋点：", "30006_wechat_login_fail"));
                    MobclickAgent.onEvent(ScannerApp.appContext2, "30006_wechat_login_fail");
                    str = "微信登录失败";
                } else {
                    str = "账号或密码错误";
                }
            } else {
                if (loginEvent.code == 666) {
                    ToastUtil.showToast(ScannerApp.appContext2, "微信登录成功");
                    Log.i("LogUtils:", AdChecks.buildLogMessage("发送埋点：", "30005_wechat_login_success"));
                    MobclickAgent.onEvent(ScannerApp.appContext2, "30005_wechat_login_success");
                }
                runOnUiThread(new UiActionTask(this, 16));
                return;
            }
        }
        ToastUtil.showToast(this, str);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause so the analytics library can time the page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents registering twice, which EventBus rejects with an exception, when
        // onStart runs again after onStop. Unregistering happens only in onDestroy, so events are
        // also received while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public void afterTextChanged(Editable s) {
        // An empty edit returns early without clearing the stored values or disabling the button,
        // so once it is enabled it stays enabled even if a field is cleared.
        if (s == null || s.length() <= 0) {
            return;
        }
        this.phoneNumber = this.binding.etUsername.getText().toString();
        this.verifyCode = this.binding.etPassword.getText().toString();
        if ("".equals(this.phoneNumber) || "".equals(this.verifyCode)) {
            return;
        }
        this.binding.btnLogin.setBackground(getDrawable(R.drawable.btn_next_enabled));
        this.binding.btnLogin.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
