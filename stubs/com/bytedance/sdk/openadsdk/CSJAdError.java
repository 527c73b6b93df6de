/*
 * Stand-in for com.bytedance.sdk.openadsdk.CSJAdError of the Pangle (CSJ) ad SDK, which no
 * registry serves. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
