/*
 * Receives the result of a QQ login UI flow and stores one field of the JSON response,
 * figureurl_2, in the activity's openId. Errors, cancels and warnings are ignored, and a missing
 * field only prints a stack trace.
 */
package app.login.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginListener implements IUiListener {

    public final LoginActivity activity;

    public QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        try {
            activity.openId = ((JSONObject) response).getString("figureurl_2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int i) {

    }
}
