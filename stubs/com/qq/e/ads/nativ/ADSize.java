/*
 * Stand-in for com.qq.e.ads.nativ.ADSize of the GDT (Tencent Youlianghui) ad SDK, which no
 * registry serves. Only the constructor the app calls.
 */
package com.qq.e.ads.nativ;

public final class ADSize {
    public ADSize(int width, int height) {
    }
}
