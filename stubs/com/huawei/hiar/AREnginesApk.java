// Stand-in for Huawei AR Engine's com.huawei.hiar.AREnginesApk (AR Engine is not served). The AR
// Engine service app counts as installed only when the stand-in device's script says so
// (ScriptedScene.installEngine, a test's own call).
package com.huawei.hiar;

import android.content.Context;

public class AREnginesApk {

    public static boolean isAREngineApkReady(Context context) {
        return ScriptedScene.engineInstalled;
    }
}
