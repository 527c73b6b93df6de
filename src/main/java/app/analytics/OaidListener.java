package app.analytics;

import app.bootstrap.AppGlobals;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Receives the device's OAID from the analytics SDK and keeps it in AppGlobals.oaid for the
 * account requests to send along.
 */
public final class OaidListener implements OnGetOaidListener {
    public static final OaidListener INSTANCE = new OaidListener();

    private OaidListener() {
    }

    @Override
    public void onGetOaid(String str) {
        // A device without an OAID is stored as "unknown", so the field is never null after this.
        AppGlobals.oaid = str == null ? "unknown" : str;
    }
}
