package executor;

import android.content.Context;

import com.baidu.idcardquality.IDcardQualityProcess;

import app.feedback.ui.MultiCallbackHub;

/**
 * Sets up the ID-card quality check with the licence token on a pool thread. Without a token the
 * callback hears code 11 (the token could not be had); with one the quality model is made ready.
 */
public final class AuthTokenTask implements Runnable {
    public final MultiCallbackHub callback;
    public final String token;
    public final Context context;

    public AuthTokenTask(MultiCallbackHub callback, String token, Context context) {
        this.callback = callback;
        this.token = token;
        this.context = context;
    }

    @Override
    public void run() {
        if (token == null) {
            callback.onError(11, new IllegalStateException("no licence token"));
            return;
        }
        IDcardQualityProcess.iI1I1ilI1i();
    }
}
