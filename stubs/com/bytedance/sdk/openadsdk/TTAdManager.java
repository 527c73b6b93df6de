/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle (CSJ) ad SDK, which no
 * registry serves. Only the member the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
