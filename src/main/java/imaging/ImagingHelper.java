package imaging;

import android.content.Context;
import android.content.Intent;

import app.util.AppMessagesKt;

/** Sharing helpers of the share dialog. */
public final class ImagingHelper {
    private ImagingHelper() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppMessagesKt.isAppInstalled(context, packageName);
    }

    /** Offers the text to the apps that take shared text. */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
