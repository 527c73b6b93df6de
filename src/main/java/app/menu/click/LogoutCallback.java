/*
 * Retrofit callback for a request whose success clears the saved login. A reply whose JSON msg is
 * "OK" clears the "login" preferences and resets the AccountMenuPopWin to its guest look. A failed
 * request or a reply with any other msg gets a toast instead. A parse error is only printed. Each
 * of these handled outcomes also hides the menu's vipLayout.
 */
package app.menu.click;

import android.view.View;
import com.valrobex.androidscanner.R;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.valrobex.androidscanner.common.view.AccountMenuPopWin;

import app.network.ApiResponse;
import com.bumptech.glide.Glide;
import app.util4.SpUtils;

public class LogoutCallback implements Callback<ApiResponse> {
    public final AccountMenuPopWin menu;

    public LogoutCallback(AccountMenuPopWin accountMenuPopWin) {
        this.menu = accountMenuPopWin;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // A missing body counts as failure and returns early, so this branch has to hide vipLayout
        // itself.
        if (response.body() == null) {
            Toast.makeText(this.menu.context, "注销失败", Toast.LENGTH_SHORT).show();
            this.menu.vipLayout.setVisibility(View.GONE);
            return;
        }
        try {
            // The raw reply is logged before parsing. A reply that isn't JSON or has no msg throws
            // JSONException, which is printed without any toast.
            String string = response.body().string();
            Log.d("AccountMenuPopWin", "onResponse: -----------------" + string);
            if ("OK".equals(new JSONObject(string).getString("msg"))) {
                SpUtils.getInstance("login").clear2();
                // Clearing Glide's request first stops a pending avatar load from replacing the
                // guest image set on the next line.
                Glide.with(this.menu.context).clear(this.menu.avatarImage);
                this.menu.avatarImage.setBackground(this.menu.context.getDrawable(R.mipmap.ic_avatar_guest));
                this.menu.idText.setText("点击登录");
                this.menu.guestText.setBackground(this.menu.context.getDrawable(R.drawable.bg_guest_text));
                // Invisible, so expireText keeps its layout space.
                this.menu.expireText.setVisibility(View.INVISIBLE);
                Toast.makeText(this.menu.context, "注销成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.menu.context, "注销失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Reached after success, a rejected reply and a caught parse error alike.
        this.menu.vipLayout.setVisibility(View.GONE);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ApiResponse> call, Throwable th) {
        // Transport failures show a network-error toast and leave the saved login untouched.
        this.menu.vipLayout.setVisibility(View.GONE);
        Toast.makeText(this.menu.context, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
