/*
 * Stand-in for com.qq.e.ads.nativ.NativeExpressADView of the GDT (Tencent Youlianghui) ad SDK,
 * which no registry serves. Only the members the app calls; the stand-in SDK never hands one out.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();
}
