// Stand-in for Baidu's Android OCR SDK class com.baidu.ocr.sdk.jni.JniInterface (not served). The
// SDK's native licence check is not available, so it grants no token: both calls answer null.
package com.baidu.ocr.sdk.jni;

import android.content.Context;

public class JniInterface {

    public String getToken(Context context) {
        return null;
    }

    public String getTokenFromLicense(Context context, byte[] license, int length) {
        return null;
    }
}
