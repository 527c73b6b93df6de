/*
 * Stand-in for com.qq.e.comm.util.AdError of the GDT (Tencent Youlianghui) ad SDK, which no
 * registry serves. Only the members the app calls.
 */
package com.qq.e.comm.util;

public class AdError {
    /** The SDK's code for a request it has no ad for. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
