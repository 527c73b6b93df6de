/*
 * Gives access to the TT ad manager but throws a RuntimeException until sInit has been set to
 * true.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtAdManagerHolder {

    public static  boolean sInit;


    public static TTAdManager getAdManager() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
}
