/*
 * Handles the server reply to a phone-binding request sent from the bind-phone screen. A reply
 * whose JSON ret is 200 replaces the stored login record under "loginBean" in the "login"
 * preferences with the raw reply text, and the activity finishes. Any other outcome shows a toast.
 * Both onFailure and onResponse end by handing the activity's loading progress bar to
 * Intrinsics.hideViews.
 */
package app.login.ui;

import runtime.Intrinsics;
import app.http.ApiResponse;
import toast.ToastUtil;

import android.view.View;
import android.widget.ProgressBar;

import com.valrobex.androidscanner.databinding.ActivityBindPhoneBinding;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;

import app.util4.SpUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号逻辑
 */
public final class BindPhoneCallback implements Callback<ApiResponse> {
    public final BindPhoneActivity act;

    public BindPhoneCallback(BindPhoneActivity activity) {
        this.act = activity;
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        ToastUtil.showToast(act, "绑定失败");
        BindPhoneActivity activity = act;
        int NO_EXIST_ERROR = BindPhoneActivity.defaultCode;
        ProgressBar bar = activity.binding.loadingProgress;
        View[] views = new View[]{bar};
        Intrinsics.hideViews(views, false, 2);
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

        try {
            ApiResponse body = response.body();
            String data;

            // Retrofit gives a null body on a non-2xx status, so data stays null and the request
            // ends in the generic failure toast below.
            if (body == null) {
                data = null;
            } else {
                data = body.string();
            }

            if (data != null) {
                JSONObject json = new JSONObject(data);
                // getInt throws if ret is missing or not numeric, and the catch below turns that
                // into the failure toast.
                if (json.getInt("ret") == 200) {

                    SpUtils spUtils = SpUtils.getInstance("login");
                    spUtils.clear2();
                    // The whole reply text is stored, not just its data part, and
                    // BindPhoneClickListener later parses it back into a LoginBean.
                    spUtils.preferences.edit().putString("loginBean", data).apply();
                    ToastUtil.showToast(act, "绑定成功");
                    act.finish();
                } else {
                    ToastUtil.showToast(act, json.getString("msg"));
                }
            } else {
                ToastUtil.showToast(act, "绑定失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(act, "绑定失败");
        }

        // Reached on every path, including caught exceptions, so the progress bar is handled after
        // each reply.
        BindPhoneActivity activity = act;
        int NO_EXIST_ERROR = BindPhoneActivity.defaultCode;
        ProgressBar bar = activity.binding.loadingProgress;
        View[] views = new View[]{bar};
        Intrinsics.hideViews(views, false, 2);
    }
}
