/*
 * Wraps the save of one bitmap from the enhance-result screen as a no-argument Kotlin function, so
 * the save can be handed to other code and run later.
 */
package app.callback;

import android.graphics.Bitmap;

import com.cx.tool.activity.EnhanceResultActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BitmapSaveAction extends Lambda implements Function0 {
    public final EnhanceResultActivity activity;
    public final Bitmap bitmap;

    @Override
    public Object invoke() {
        EnhanceResultActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        int requestCode = EnhanceResultActivity.REQUEST_CODE;
        // Returns whatever saveBitmap returns, called with false as its second argument.
        return activity.saveBitmap(bitmap, false);
    }

    public BitmapSaveAction(EnhanceResultActivity activity, Bitmap bitmap) {
        super(0);
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
