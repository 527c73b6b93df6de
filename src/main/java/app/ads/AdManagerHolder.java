package app.ads;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Hands out the Pangle ad manager; like TtAdManagerHolder it refuses until the SDK has been
 * initialised.
 */
public final class AdManagerHolder {
    private AdManagerHolder() {
    }

    public static TTAdManager get() {
        return TtAdManagerHolder.getAdManager();
    }
}
