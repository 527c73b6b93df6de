/*
 * Umeng OAID listener, shared as a single INSTANCE, that stores the reported identifier in the
 * static AppGlobals.oaid field. It writes "unknown" there when the SDK delivers null.
 */
package app.splash;

import com.valrobex.androidscanner.ad.SplashActivity;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import app.bootstrap.AppGlobals;

public final class OaidCallback implements OnGetOaidListener {

    public static final OaidCallback INSTANCE = new OaidCallback();

    public OaidCallback() {
    }

    @Override
    public final void onGetOaid(String str) {
        int i = SplashActivity.DEFAULT_CODE;
        AppGlobals appGlobals = AppGlobals.instance;
        // Fall back to a placeholder when the SDK delivers no OAID
        if (str == null) {
            str = "unknown";
        }
        // Each callback overwrites the static field, so the last value delivered is the one kept.
        AppGlobals.oaid = str;
    }
}
