package app.ads;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * 穿山甲隐私控制: handed to the Pangle SDK at init. It keeps the SDK's defaults; the GDT privacy
 * switches are set beside it in SplashActivity.initAds.
 */
public final class AdCustomController extends TTCustomController {
}
