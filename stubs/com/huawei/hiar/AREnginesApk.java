// Stand-in for Huawei AR Engine's com.huawei.hiar.AREnginesApk (AR Engine is not served). The AR
// Engine service app is never installed here.
package com.huawei.hiar;

import android.content.Context;

public class AREnginesApk {

    public static boolean isAREngineApkReady(Context context) {
        return false;
    }
}
