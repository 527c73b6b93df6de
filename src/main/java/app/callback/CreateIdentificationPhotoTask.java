/*
 * Saves the edited ID photo twice: first as the single bitmap taken from the photo view, then as a
 * sheet that tiles copies of it on a white background. Each file name joins a label, the device
 * name, a '|' separator and the selected photo's specification title, followed by ".jpg". When no
 * photo is selected, StringBuilder appends the text "null" in place of the title. The return value
 * reports only whether the second save produced a Uri. Both bitmaps are recycled at the end.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.imaging.GallerySaver;
import app.photo.PhotoInfo;
import app.scanner.ScannerApp;
import ui.task.FileScanUtils;
import app.util.DeviceInfo;

import com.cx.tool.activity.CreateIndentPhotoActivity;
import com.cx.tool.databinding.ActivityCreateIdentificationBinding;

import java.util.Objects;

public final class CreateIdentificationPhotoTask extends Lambda implements Function0 {
    public final CreateIndentPhotoActivity activity;
    public final ActivityCreateIdentificationBinding binding;

    public CreateIdentificationPhotoTask(ActivityCreateIdentificationBinding binding, CreateIndentPhotoActivity activity) {
        super(0);
        this.binding = binding;
        this.activity = activity;
    }


    @Override
    public Object invoke() {
        String deviceName = DeviceInfo.getDeviceName();
        Bitmap viewBitmap = binding.photoView.getViewBitmap();
        Context appContext = ScannerApp.appContext2;
        StringBuilder builder = new StringBuilder().append("证件照").append(deviceName).append('|');
        PhotoInfo selectedPhoto = CreateIndentPhotoActivity.getSelectedPhoto(this.activity);
        // The Uri from this first save is discarded, so a failure here does not change the result.
        GallerySaver.saveToGallery(appContext, builder.append(selectedPhoto == null ? null : selectedPhoto.specificationTitle).append(".jpg").toString(), viewBitmap);
        Objects.requireNonNull(this.activity);
        // Sheet of copies: 4 columns by 2 rows with a 6px white gap
        Bitmap createBitmap = Bitmap.createBitmap((viewBitmap.getWidth() * 4) + 18, (viewBitmap.getHeight() * 2) + 6, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // The gaps between copies show white.
        canvas.drawColor(Color.WHITE);
        int row = 0;
        float top = 0.0f;
        do {
            row++;
            // Resetting column and left for each row makes every row start at x = 0.
            int column = 0;
            float left = 0.0f;
            do {
                column++;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvas.drawBitmap(viewBitmap, left, top, paint);
                // The next copy starts one copy width plus the 6px gap further right; with w = 300
                // the x positions run 0, 306, 612, and so on.
                left += (float) (viewBitmap.getWidth() + 6);
            } while (column < 5);
            // The next row's top is assigned one copy height plus the gap, measured from the
            // sheet's top edge.
            top = (float) (viewBitmap.getHeight() + 6);
        } while (row < 3);
        Bitmap muzBmp = createBitmap;
        Intrinsics.checkNotNullExpressionValue(muzBmp, "muzBmp");
        Context appContext2 = ScannerApp.appContext2;
        // The second name begins from concatTwo of the device name and the layout label, and is
        // then extended the same way as the first.
        StringBuilder concatTwo2 = FileScanUtils.concatTwo(deviceName, "排版照|");
        PhotoInfo selectedPhoto2 = CreateIndentPhotoActivity.getSelectedPhoto(this.activity);
        Uri uri = GallerySaver.saveToGallery(appContext2, concatTwo2.append(selectedPhoto2 == null ? null : selectedPhoto2.specificationTitle).append(".jpg").toString(), muzBmp);
        // Recycling frees the pixel memory, so neither bitmap may be used after this task runs.
        muzBmp.recycle();
        viewBitmap.recycle();
        return uri != null;
    }
}
