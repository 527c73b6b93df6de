/*
 * Stand-in for com.qq.e.ads.splash.SplashADListener of the GDT (Tencent Youlianghui) ad SDK,
 * which no registry serves. Only the callbacks the app implements.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);
}
