/*
 * Start callback for GDTAdSdk.start that ignores both the success and failure outcomes.
 */
package com.valrobex.androidscanner.ad;

import com.qq.e.comm.managers.GDTAdSdk;

public final class SplashActivityStartListener implements GDTAdSdk.OnStartListener {
    @Override
    public void onStartSuccess() {
    }

    @Override
    public void onStartFailed(Exception e) {
    }
}
