/*
 * Handles the result of a PixelCopy capture for the distance measuring fragment. A successful copy
 * is handed to the save helper with a success callback and a failure callback. Both callbacks
 * share one Ref holder with this listener, and an alert dialog then shows whatever text that
 * holder contains. The dialog's confirm button uses a shared listener from the callback package.
 */
package app.screenshot;

import imageutil.DensityUtils;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import androidx.fragment.app.Fragment;

import com.ixravo.module_ruler.ui.fragment.DistanceArFragment;

import kotlin.jvm.internal.Intrinsics;

import app.callback.DialogButtonClickListener;

import kotlin.jvm.internal.Ref;

public final class DistancePixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;

    public final DistanceArFragment fragment;

    @Override
    public final void onPixelCopyFinished(int result) {
        Bitmap bitmap = this.bitmap;
        Fragment fragment = this.fragment;
        int companion = DistanceArFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Holder passed to both save callbacks so they can replace the message; it starts as an
        // empty string.
        Ref.ObjectRef<String> ref = new Ref.ObjectRef<>();
        ref.element = "";
        // A result of 0 is PixelCopy.SUCCESS; any other code leaves the bitmap unsaved and sets
        // the failure text directly.
        if (result == 0) {
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap");
            DensityUtils.saveBitmap(bitmap, new DistanceSaveSuccessAction(ref), new DistanceSaveFailAction(ref));
        } else {
            ref.element = "保存失败";
        }
        // The dialog is built with the holder's text as it stands at this point.
        new AlertDialog.Builder(fragment.requireContext()).setTitle("温馨提示").setMessage(ref.element).setPositiveButton("确定", DialogButtonClickListener.DISTANCE_AR_NO_OP).show();
    }


    public DistancePixelCopyListener(Bitmap bitmap, DistanceArFragment fragment) {
        this.bitmap = bitmap;
        this.fragment = fragment;
    }
}
