/*
 * Handles the PixelCopy result for the Huawei AR fragment. A successful copy goes to the save
 * helper, whose success and failure callbacks write their message into a shared Ref holder. An
 * alert dialog then shows the holder's text, and SimpleDialogClickListener.FIRST is used as its
 * confirm handler.
 */
package app.screenshot;

import imageutil.DensityUtils;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import androidx.fragment.app.Fragment;

import com.ixravo.module_ruler.ui.fragment.HuaweiArFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

public final class HuaweiPixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;

    public final HuaweiArFragment fragment;

    @Override
    public final void onPixelCopyFinished(int result) {
        Bitmap bitmap = this.bitmap;
        Fragment fragment = this.fragment;
        int companion = HuaweiArFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Shared message holder for both save callbacks; it starts empty.
        Ref.ObjectRef<String> ref = new Ref.ObjectRef<>();
        ref.element = "";
        // Zero means PixelCopy.SUCCESS; any other code skips the save and sets the failure
        // message.
        if (result == 0) {
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap");
            DensityUtils.saveBitmap(bitmap, new HuaweiSaveSuccessAction(ref), new HuaweiSaveFailAction(ref));
        } else {
            ref.element = "保存失败";
        }
        // The message shown is whatever the holder contains when the dialog is built.
        new AlertDialog.Builder(fragment.requireContext()).setTitle("温馨提示").setMessage(ref.element).setPositiveButton("确定", SimpleDialogClickListener.FIRST).show();
    }


    public HuaweiPixelCopyListener(Bitmap bitmap, HuaweiArFragment fragment) {
        this.bitmap = bitmap;
        this.fragment = fragment;
    }
}
