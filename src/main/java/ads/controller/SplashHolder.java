package ads.controller;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * One splash request: where the ad goes, the request itself, and whether it is already the retry.
 */
public class SplashHolder {
    public Activity activity;
    /** The splash view is put here. */
    public FrameLayout adContainer;
    /** The request waits for this layout to be laid out. */
    public FrameLayout hostLayout;
    /** The request. */
    public AdSlot adSetting;
    /** The loader the request goes through. */
    public TTAdNative adExtra;
    /** Set on the retry, whose failure leaves the splash. */
    public boolean isFallback;
}
