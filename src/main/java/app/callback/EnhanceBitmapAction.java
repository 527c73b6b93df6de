/*
 * Deferred task that passes its captured bitmap to the activity's processBitmap with the second
 * argument set to true and returns that call's result.
 */
package app.callback;

import android.graphics.Bitmap;

import com.cx.tool.activity.EnhanceResultActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.AppUtils;

public final class EnhanceBitmapAction extends Lambda<Object> implements Function0<Object> {
    public final EnhanceResultActivity activity;
    public final Bitmap bitmap;

    public EnhanceBitmapAction(EnhanceResultActivity enhanceResultActivity, Bitmap bitmap) {
        super(0);
        this.activity = enhanceResultActivity;
        this.bitmap = bitmap;
    }

    @Override // Function0
    public final Object invoke() {
        EnhanceResultActivity enhanceResultActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        AppUtils.checkNotNullExpressionValue(bitmap, "xinFuBmp");
        int i = EnhanceResultActivity.value;
        // The result goes back as Object, so callers receive whatever processBitmap returns and
        // must cast it themselves.
        return enhanceResultActivity.processBitmap(bitmap, true);
    }
}
