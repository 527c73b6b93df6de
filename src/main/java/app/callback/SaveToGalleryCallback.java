/*
 * Takes the Boolean result of a gallery save: success shows a toast through the stored binding,
 * and failure is logged under the LogUtils tag and shows nothing.
 */
package app.callback;

import android.util.Log;

import com.cx.tool.databinding.ActivityCreateIdentificationBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import util.AppUtils;

public final class SaveToGalleryCallback extends Lambda implements Function1 {
    public final ActivityCreateIdentificationBinding binding;

    @Override
    public Object invoke(Object saved) {
        // A null argument fails on unboxing before either branch runs, and a non-Boolean throws
        // ClassCastException.
        if (!(Boolean) saved) {
            // A failed save is only logged; the call below runs only when the save succeeded.
            Log.e("LogUtils", "图片保存失败");
            return Unit.INSTANCE;
        }
        AppUtils.showToast(this.binding, "已保存至图库");
        return Unit.INSTANCE;
    }

    public SaveToGalleryCallback(ActivityCreateIdentificationBinding binding) {
        super(1);
        this.binding = binding;
    }
}
