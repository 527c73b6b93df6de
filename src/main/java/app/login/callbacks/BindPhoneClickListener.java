/*
 * Handles the bind-phone button by checking the activity's countingDown flag and reading the saved
 * login JSON from the "login" preferences. It then takes the user id from that JSON and the phone
 * and code from the activity's BindVM, and sends a signed "passport.bindPhone" request through the
 * shared UserApiClient. The reply goes to a BindPhoneCallback built on the same activity, while
 * each early stop ends in a toast on that activity. The loading bar is shown only after every
 * input check has passed.
 */
package app.login.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.databinding.ActivityBindPhoneBinding;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;
import com.valrobex.androidscanner.moudle.login.module.BindVM;

import app.common.UserSession;
import app.http.UserApiClient;
import app.login.ui.BindPhoneCallback;
import app.security.SignUtils;
import app.util4.SpUtils;
import runtime.Intrinsics;

import java.util.Map;
import java.util.TreeMap;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final BindPhoneActivity bindPhoneActivity;

    public BindPhoneClickListener(BindPhoneActivity bindPhoneActivity) {
        this.bindPhoneActivity = bindPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        BindPhoneActivity bindPhoneActivity = this.bindPhoneActivity;
        // When countingDown is false, nothing is read and the final toast asks the user to tick
        // the option below first.
        if (bindPhoneActivity.countingDown) {
            String loginJson = SpUtils.getInstance("login").preferences.getString("loginBean", "");
            String message;
            // A null or empty stored string means no account was saved, so the user is told to log
            // in with a guest account first.
            if (loginJson == null || loginJson.length() == 0) {
                message = "未检测到登录账号，请先登录游客账号";
            } else {
                LoginBean loginBean = new Gson().fromJson(loginJson, LoginBean.class);
                int userId;
                // A null bean or null data makes this call throw, and the catch turns that into id
                // 0, which the check below reports as a data error asking for a new guest login.
                try {
                    userId = loginBean.data.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                    userId = 0;
                }
                if (loginBean != null && userId != 0) {
                    String phone = ((BindVM) bindPhoneActivity.viewModel).account.get();
                    String code = ((BindVM) bindPhoneActivity.viewModel).password.get();
                    // Both fields must be non-empty; for example, a phone with an empty code falls
                    // through to the "phone or code is empty" toast without showing the progress
                    // bar.
                    if (phone != null && phone.length() != 0 && code != null && code.length() != 0) {
                        View[] views = new View[1];
                        ProgressBar wait = bindPhoneActivity.binding.loadingProgress;
                        views[0] = wait;
                        Intrinsics.setViewsVisible(views);
                        // The shared client is created on first use; if the field is still null
                        // afterwards, the click ends silently with the progress bar already
                        // visible.
                        if (UserApiClient.instance == null) {
                            UserApiClient.instance = new UserApiClient(null);
                        }
                        UserApiClient client = UserApiClient.instance;
                        if (client == null) {
                            return;
                        }
                        BindPhoneCallback callback = new BindPhoneCallback(bindPhoneActivity);
                        String userIdText = String.valueOf(userId);
                        int nonce = SignUtils.randomInt(10000);
                        long currentTimeMillis = System.currentTimeMillis();
                        // TreeMap keeps its keys in natural order (code, mobile, user_id), so the
                        // joined string does not depend on the order of the puts.
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("mobile", phone);
                        params.put("user_id", userIdText);
                        params.put("code", code);
                        // Sign the sorted parameters together with method, time and nonce
                        String paramString = UserSession.joinParams(params);
                        // The same time and nonce go into both the signature base and the request
                        // map, so they must come from this one pair of values.
                        Map<String, Object> request = UserSession.buildParams("passport.bindPhone",
                                currentTimeMillis, nonce,
                                SignUtils.combine(SignUtils.buildBase("PASSPORT_SECRET_PLACEHOLDER",
                                        currentTimeMillis, nonce, "passport.bindPhone"), paramString), params);
                        // enqueue returns at once, and the reply is handled in BindPhoneCallback.
                        client.api.toBindPhone(request).enqueue(callback);
                        return;
                    }
                    message = "手机号或验证码为空";
                } else {
                    message = "数据出错，请重新登录游客账号";
                }
            }
            UserSession.showToast(bindPhoneActivity, message);
            return;
        }
        UserSession.showToast(bindPhoneActivity, "请先勾选下方按钮");
    }
}
