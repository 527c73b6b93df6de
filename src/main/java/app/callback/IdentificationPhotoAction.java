/*
 * Receives the bitmap produced for an identification photo and either ends the screen or loads the
 * bitmap into the layout's IdentificationView. The view's target rectangle is sized from the photo
 * spec's pixelSize text, so the spec held by CreateIndentPhotoActivity decides the output
 * dimensions.
 */
package app.callback;

import android.graphics.Bitmap;
import android.util.Log;

import com.cx.tool.activity.CreateIndentPhotoActivity;
import com.cx.tool.databinding.ActivityCreateIdentificationBinding;
import com.cx.tool.view.IdentificationView;

import java.util.List;

import app.photo.PhotoInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import toast.ToastUtil;
import util.AppUtils;

public final class IdentificationPhotoAction extends Lambda implements Function1 {
    public final CreateIndentPhotoActivity activity;

    public IdentificationPhotoAction(CreateIndentPhotoActivity createIndentPhotoActivity) {
        super(1);
        this.activity = createIndentPhotoActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        IdentificationView identificationView;
        Bitmap bitmap = (Bitmap) obj;
        // A null bitmap shows an error toast and finishes the activity; nothing else runs.
        if (bitmap == null) {
            ToastUtil.show(this.activity.getActivity(), "没有检测到人物图像或头像数量大于1");
            this.activity.finish();
        } else {
            PhotoInfo photoInfo = CreateIndentPhotoActivity.getPhotoInfo(this.activity);
            // Without photo info the bitmap is dropped and the screen stays open.
            if (photoInfo != null) {
                CreateIndentPhotoActivity createIndentPhotoActivity = this.activity;
                String str = photoInfo.pixelSize;
                AppUtils.checkNotNullExpressionValue(str, "pixel_size");
                // Pixel size is given as "<width>x<height>px"
                List parts = StringsKt.split((CharSequence) StringsKt.replace(str, "px", "", false), new String[]{"x"}, false, 0);
                int i = 405;
                // Example: "295x413px" becomes "295x413" and splits into ["295", "413"], giving
                // 295 by 413; text with fewer than two parts falls back to 325 by 405, and a
                // non-numeric part makes Integer.parseInt throw.
                int parseInt = (parts.isEmpty() || parts.size() <= 1) ? 325 : Integer.parseInt((String) parts.get(0));
                if (!parts.isEmpty() && parts.size() > 1) {
                    i = Integer.parseInt((String) parts.get(1));
                }
                Log.i("LogUtils:", "照片像素：" + parseInt + " : " + i);
                ActivityCreateIdentificationBinding activityCreateIdentificationBinding = createIndentPhotoActivity.binding;
                // The view is updated only when both the binding and its view exist; invalidate
                // then redraws it with the new rectangle, bitmap and background.
                if (!(activityCreateIdentificationBinding == null || (identificationView = activityCreateIdentificationBinding.identificationView) == null)) {
                    identificationView.targetRect.set(0, 0, parseInt, i);
                    identificationView.setImageBitmap(bitmap);
                    identificationView.setBackgroundColor(identificationView.backgroundColor);
                    identificationView.invalidate();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
