package verification;

import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.moudle.register.model.RegisterVM;

import org.greenrobot.eventbus.EventBus;

import app.events.ResultEvent;
import app.scanner.ScannerApp;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the register screen's SMS code request. When the code is sent (ret 200) a successful
 * ResultEvent goes out sticky, and the register screen moves on to the code step; otherwise the
 * server's message, or a failure notice, is shown.
 */
public final class VerCodeCallback implements Callback<RegisterBean> {
    public final RegisterVM viewModel;
    public final String phone;

    public VerCodeCallback(RegisterVM viewModel, String phone) {
        this.viewModel = viewModel;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
        RegisterBean body = response.body();
        if (body == null) {
            Toast.makeText(ScannerApp.appContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (body.getRet() == 200) {
            Toast.makeText(ScannerApp.appContext, "获取验证码成功", Toast.LENGTH_SHORT).show();
            ResultEvent event = new ResultEvent();
            event.success = true;
            EventBus.getDefault().postSticky(event);
        } else {
            Toast.makeText(ScannerApp.appContext, body.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<RegisterBean> call, Throwable t) {
        Toast.makeText(ScannerApp.appContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
    }
}
