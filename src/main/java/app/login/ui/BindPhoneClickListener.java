/*
 * Handles the two kinds of click on the bind-phone screen, chosen by the index passed at
 * construction: 0 submits the bind request, and any other value opens WebViewActivity. The submit
 * path reads the user id from the stored "loginBean" JSON. It reads the phone number and code from
 * the view model's account and password fields and checks each one. It then shows the progress bar
 * and enqueues a signed passport.bindPhone call whose reply goes to BindPhoneCallback. Each failed
 * check ends in a single toast.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.databinding.ActivityBindPhoneBinding;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;
import com.valrobex.androidscanner.moudle.login.module.BindVM;

import runtime.Intrinsics;
import json.GsonHelper;
import app.net.AccountApi;
import app.net.SignUtil;
import toast.ToastUtil;
import app.util3.CommonUtils;
import app.util4.SpUtils;
import payment.util.ImageStorage;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * BindPhoneActivity 的 Click Listener
 */
public final class BindPhoneClickListener implements View.OnClickListener {
    public final int i;
    public final BindPhoneActivity act;

    /**
     * input picks the branch in onClick, and activity supplies the view model, the binding and the
     * context.
     */
    public BindPhoneClickListener(BindPhoneActivity activity, int input) {
        i = input;
        act = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (i) {
            case 0: {
                // 提交手机号与验证码到后台，调用接口进行绑定
                BindPhoneActivity activity = act;
                int NO_EXIST_ERROR = BindPhoneActivity.defaultCode;
                String toastInfo = null;

                // When activity.countingDown is false nothing is sent, and the user is asked to
                // tick the option below first.
                if (activity.countingDown) {
                    String userInfo = SpUtils.getInstance("login").preferences.getString("loginBean", "");

                    // An empty string is the default when nothing is stored, so it means there is
                    // no login record yet.
                    boolean strNull = userInfo == null || userInfo.length() == 0;

                    if (strNull) {
                        toastInfo = "未检测到登录账号，请先登录游客账号";
                    } else {

                        // 将保存的 JSON 解析为 LoginBean 对象
                        LoginBean loginBean = new GsonHelper().fromJson(userInfo, LoginBean.class);

                        // 解析userid
                        int userId = 0;
                        // If loginBean or its data is null, the exception is caught and userId
                        // stays 0, so the check below rejects it along with a stored id of 0.
                        try {
                            userId = loginBean.data.getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (loginBean == null || userId == 0) {
                            toastInfo = "数据出错，请重新登录游客账号";
                        } else {

                            // In this form, account holds the phone number and password holds the
                            // SMS code.
                            String phoneNumber = ((BindVM) activity.viewModel).account.get();
                            String phoneCode = ((BindVM) activity.viewModel).password.get();

                            boolean emptyNumber;
                            boolean emptyCode;

                            if (phoneNumber == null || phoneNumber.length() == 0) {
                                emptyNumber = true;
                            } else {
                                emptyNumber = false;
                            }

                            if (phoneCode == null || phoneCode.length() == 0) {
                                emptyCode = true;
                            } else {
                                emptyCode = false;
                            }

                            if (emptyNumber || emptyCode) {
                                toastInfo = "手机号或验证码为空";
                            } else {

                                // 显示等待框
                                ProgressBar bar = activity.binding.loadingProgress;
                                View[] views = {bar};
                                // The bar is shown before the request, and BindPhoneCallback deals
                                // with it when the reply or failure arrives.
                                Intrinsics.setViewsVisible(views);

                                if(AccountApi.instance == null) {
                                    AccountApi.instance = new AccountApi();
                                }

                                AccountApi install = AccountApi.instance;
                                if (install == null) {
                                    return;
                                }

                                String userIdText = String.valueOf(userId);
                                BindPhoneCallback callback = new BindPhoneCallback(activity);

                                // The nonce lies in 0..9999 and the timestamp is in milliseconds.
                                // The same two values go into both the signature and the signed
                                // parameters.
                                int nonce = new SecureRandom().nextInt(10000);
                                long timestamp = System.currentTimeMillis();

                                // A TreeMap keeps its keys sorted (code, mobile, user_id), so
                                // buildSignString always sees them in the same order.
                                TreeMap params = new TreeMap();

                                params.put("mobile", phoneNumber);
                                params.put("user_id", userIdText);
                                params.put("code", phoneCode);

                                // The sign is the MD5 hex of a fixed prefix string, the timestamp,
                                // the nonce, the method name and the parameter sign string, joined
                                // in that order with no separators.
                                String sign = CommonUtils.md5Hex("YOUR_API_SECRET" + timestamp + nonce +
                                        "passport.bindPhone" + SignUtil.buildSignString(params));

                                Map apiCall =
                                        ImageStorage.buildSignedParams("passport.bindPhone", timestamp, nonce, sign, params);

                                // The call is asynchronous, so onClick returns at once and
                                // BindPhoneCallback runs when the call completes.
                                install.mApi.toBindPhone(apiCall).enqueue(callback);

                                // Returning here skips the toast below, which would have no
                                // message on this path.
                                return;
                            }
                        }
                    }

                    // Shared exit for the three validation failures, where toastInfo holds
                    // whichever message applied.
                    ToastUtil.showToast(activity, toastInfo);
                }else{
                    ToastUtil.showToast(activity, "请先勾选下方按钮");
                }

                return;
            }

            default: {
                Activity activity = act;
                int NO_EXIST_ERROR1 = BindPhoneActivity.defaultCode;
                // Any index other than 0 lands here and opens the web page with type_key 0.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("type_key", 0);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
