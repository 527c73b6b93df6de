// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (not served), which also hands out the
// device's OAID. Initialising records nothing; no OAID provider exists here, so getOaid answers
// null, as the SDK does on a device without one.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + appkey + " channel " + channel);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }
}
