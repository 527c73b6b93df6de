/*
 * Receives the result of a QQ login UI flow for LoginActivity: on completion it stores the
 * "figureurl_2" string of the returned JSON object in the activity's openId field. Errors, cancels
 * and warnings do nothing, so openId keeps its earlier value in those cases.
 */
package app.login.callbacks;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginListener implements IUiListener {
    public final LoginActivity loginActivity;

    public QqLoginListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete(Object o) {
        // A missing "figureurl_2" key is only logged, and openId keeps its previous value.
        try {
            loginActivity.openId = ((JSONObject) o).getString("figureurl_2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {}
    @Override
    public void onCancel() {}
    @Override
    public void onWarning(int i) {}
}
