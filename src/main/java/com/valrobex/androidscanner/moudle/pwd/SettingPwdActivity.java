/*
 * Sets a password for a phone number during registration or during account recovery. The intent
 * extra add_find_key picks which. The submit button triggers onClick, and so does the next button
 * once the view model's password reaches six characters. onClick builds a sorted parameter map
 * from the intent's phone and code extras plus the password, then signs it with a timestamp and a
 * nonce. It then enqueues the matching AccountApi call, whose reply goes to RegisterCallback or
 * FindPwdCallback. The loading view is shown before each request.
 */
package com.valrobex.androidscanner.moudle.pwd;

import util.MessageFormatter;

import app.net.AccountApi;
import app.net.SignUtil;

import account.RegisterCallback;
import account.FindPwdCallback;

import app.crypto.Encryptor;
import app.params.RequestParams;
import app.sign.SignGenerator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.databinding.ActivitySettingPwdBinding;
import com.valrobex.androidscanner.moudle.pwd.module.SettingPwdVM;
import com.umeng.analytics.MobclickAgent;

import app.pay.PackageUtils;

import app.util3.CommonUtils;


import java.util.Map;
import java.util.TreeMap;

import app.util4.ToastUtils;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 设置密码
 */
public class SettingPwdActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Set from add_find_key in initData; only add_user and find_pwd trigger a request, and a null
     * value makes onClick throw at mode.equals.
     */
    public String mode;
    /**
     * The edited text must be longer than this before the six-character check in afterTextChanged
     * is evaluated.
     */
    public final static int DEFAULT_VALUE = 0;

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 读取页面参数
     */
    @Override
    public void initData() {
        mode = getIntent().getStringExtra("add_find_key");
    }

    /**
     * 页面布局
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting_pwd;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    /**
     * 创建 ViewModel
     */
    @Override
    public BaseViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SettingPwdVM.class);
    }

    /**
     * 设置监听
     */
    @Override
    public void initViewObservable() {
        ((ActivitySettingPwdBinding) binding).submitButton.setOnClickListener(this);
        ((ActivitySettingPwdBinding) binding).passwordInput.addTextChangedListener(this);
        // Masks the typed characters on screen; the text held by the field is not changed.
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        ((ActivitySettingPwdBinding) binding).passwordInput.setTransformationMethod(method);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button:
            case R.id.submit_button:
                // Registration sends mobile, code, the password as typed, the package name and the
                // CHANNEL manifest metadata as platform.
                if (mode.equals("add_user")) {
                    ((ActivitySettingPwdBinding) binding).loadingView.setVisibility(View.VISIBLE);
                    // TreeMap keeps keys in ascending order (code, mobile, package, password,
                    // platform), so buildSignString always sees the same order for the same
                    // values.
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("mobile", getIntent().getStringExtra("phone"));
                    params.put("code", getIntent().getStringExtra("code"));
                    params.put("password", ((SettingPwdVM) viewModel).password.get());
                    params.put("package", "com.valrobex.androidscanner");
                    params.put("platform", PackageUtils.getAppMetaData(MyApplication.instance, "CHANNEL"));
                    AccountApi api = AccountApi.getInstance();
                    RegisterCallback callback = new RegisterCallback(this);
                    // The same nonce and timestamp go into both the signature and the request map,
                    // so each is taken once and reused.
                    int nonce = MessageFormatter.randomInt(10000);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The sign string is built from the sorted params and is passed with the
                    // generated signature into Encryptor.encrypt; the result becomes part of the
                    // request map.
                    String content = SignUtil.buildSignString(params);
                    // 签名请求参数
                    Map signedParams = RequestParams.buildRequestParams("passport.registerByMobile", currentTimeMillis, nonce,
                            Encryptor.encrypt(SignGenerator.generateSign("YOUR_APP_SECRET",
                            currentTimeMillis, nonce, "passport.registerByMobile"), content), params);
                    // The signed map is enqueued, and RegisterCallback receives the outcome.
                    api.mApi.toRegister(signedParams).enqueue(callback);
                } else if (mode.equals("find_pwd")) {
                    ((ActivitySettingPwdBinding) binding).loadingView.setVisibility(View.VISIBLE);
                    String password = ((SettingPwdVM) viewModel).password.get();
                    // An empty or missing password is rejected before any request: the loading
                    // view is hidden again and a short toast is shown.
                    if (password == null || password.equals("")) {
                        ((ActivitySettingPwdBinding) binding).loadingView.setVisibility(View.GONE);
                        ToastUtils.showToast("密码不可为空", Toast.LENGTH_SHORT);
                    } else {
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("mobile", getIntent().getStringExtra("phone"));
                        params.put("code", getIntent().getStringExtra("code"));
                        // Here the password is sent as an MD5 hex digest, not as typed as in the
                        // registration branch.
                        params.put("password", CommonUtils.md5Hex(((SettingPwdVM) viewModel).password.get()));
                        AccountApi api = AccountApi.getInstance();
                        FindPwdCallback callback = new FindPwdCallback(this);
                        String content = SignUtil.buildSignString(params);
                        long currentTimeMillis = System.currentTimeMillis();
                        int nonce = MessageFormatter.randomInt(10000);
                        // 签名请求参数
                        Map signedParams = RequestParams.buildRequestParams("passport.setPassByFind", currentTimeMillis,
                                nonce,
                                Encryptor.encrypt(SignGenerator.generateSign("YOUR_APP_SECRET",
                                currentTimeMillis, nonce, "passport.setPassByFind"), content), params);
                        // The method name setPassByFind is used both in the signature and in the
                        // request map, so the two must match.
                        api.mApi.toFindPwd(signedParams).enqueue(callback);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Only afterTextChanged reacts to edits; these two empty callbacks are required by
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The six-character threshold reads the view model's password, not the editable. For
        // example, if the view model holds abcdef (length 6), the next button is enabled, while
        // abcde leaves it untouched. Once enabled it stays so, because nothing here reverts the
        // background or removes the listener.
        if (editable != null && editable.length() > DEFAULT_VALUE && ((SettingPwdVM) viewModel).password.get().length() >= 6) {
            ((ActivitySettingPwdBinding) binding).nextButton.setBackground(getDrawable(R.drawable.btn_next_enabled));
            ((ActivitySettingPwdBinding) binding).nextButton.setOnClickListener(this);
        }
    }
}
