/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant of the Pangle (CSJ) ad SDK, which no
 * registry serves. Only the constant the app reads, with the SDK's value.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
