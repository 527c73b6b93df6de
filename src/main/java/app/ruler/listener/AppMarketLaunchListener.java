/*
 * Dialog button handler that asks ConnectAppMarketActivity's static launchAppMarket to open the
 * app market for the held activity. If no target activity exists, it raises an ARFatalException
 * instead.
 */
package app.ruler.listener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.ixravo.module_ruler.ui.activity.ConnectAppMarketActivity;
import com.huawei.hiar.exceptions.ARFatalException;

public class AppMarketLaunchListener implements DialogInterface.OnClickListener {
    public final ConnectAppMarketActivity activity;

    public AppMarketLaunchListener(ConnectAppMarketActivity connectAppMarketActivity) {
        this.activity = connectAppMarketActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // ActivityNotFoundException means no installed component can handle the launch. It is
        // rethrown as an unchecked ARFatalException, which propagates out of onClick unless it is
        // caught further up.
        try {
            ConnectAppMarketActivity.launchAppMarket(this.activity);
        } catch (ActivityNotFoundException e) {
            throw new ARFatalException("Failed to launch ARInstallActivity");
        }
    }
}
