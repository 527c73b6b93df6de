// Stand-in for ByteDance's AppLog SDK class com.bytedance.applog.game.GameReportHelper (not
// served): conversion events are only written to the debug log.
package com.bytedance.applog.game;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.d("GameReportHelper", "register " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.d("GameReportHelper", "purchase " + contentType + " " + contentName + " " + currencyAmount + " " + currency
                + " via " + paymentChannel + " " + isSuccess);
    }
}
