/*
 * Stand-in for com.qq.e.comm.managers.setting.GlobalSetting of the GDT (Tencent Youlianghui) ad
 * SDK, which no registry serves. Only the privacy switches the app sets; the stand-in SDK collects
 * nothing, so it keeps none of them.
 */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
