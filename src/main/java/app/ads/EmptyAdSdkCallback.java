/*
 * A no-op TTAdSdk.Callback that ignores both success and failure results.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class EmptyAdSdkCallback implements TTAdSdk.Callback {
    @Override
    public void fail(int i, String str) {
    }

    @Override
    public void success() {
    }
}
