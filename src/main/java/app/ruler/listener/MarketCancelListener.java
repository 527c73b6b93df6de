/*
 * Clears the activity's dialog field when the market dialog is cancelled, so the activity drops
 * its reference to it.
 */
package app.ruler.listener;

import android.content.DialogInterface;

import com.ixravo.module_ruler.ui.activity.ConnectAppMarketActivity;

    public class MarketCancelListener implements DialogInterface.OnCancelListener {

        public final ConnectAppMarketActivity activity;

        public MarketCancelListener(ConnectAppMarketActivity connectAppMarketActivity) {
            activity = connectAppMarketActivity;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // This runs only on cancellation, such as back or an outside touch; a plain dismiss
            // does not reach this listener.
            activity.dialog = null;
        }

    }
