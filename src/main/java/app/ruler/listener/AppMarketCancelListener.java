/*
 * Dialog button handler that closes ConnectAppMarketActivity after reporting result code 102 with
 * a "result" extra of 111.
 */
package app.ruler.listener;

import android.content.DialogInterface;

import com.ixravo.module_ruler.ui.activity.ConnectAppMarketActivity;

public class AppMarketCancelListener implements DialogInterface.OnClickListener {
    public final ConnectAppMarketActivity activity;

    public AppMarketCancelListener(ConnectAppMarketActivity connectAppMarketActivity) {
        this.activity = connectAppMarketActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        ConnectAppMarketActivity connectAppMarketActivity = this.activity;
        // The extra goes onto the activity's own incoming intent, which is then handed back as the
        // result data. setResult has to run before finish so that the result reaches the caller.
        connectAppMarketActivity.setResult(102, connectAppMarketActivity.getIntent().putExtra("result", 111));
        this.activity.finish();
    }
}
