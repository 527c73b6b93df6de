/*
 * Runs one of several deferred jobs chosen by kind, and each job casts target and argument to the
 * types it expects. Kind 0 reads the EXIF orientation from captured JPEG bytes, crops the region
 * under the camera mask frame, and rotates it upright. It then writes the crop as JPEG to the
 * capture request's output file and posts a UI task back to the camera activity. Kinds 1 to 8 and
 * the default update particular screens: they dismiss loading dialogs, show bitmaps, text, toasts
 * or dialogs, forward a network response, or load image paths into a cutting screen. An instance
 * holds nothing beyond its three final fields, so each run repeats the same single job.
 */
package ui.task;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Response;

import exif.ExifReader;


import html.HtmlImageGetter;

import app.imaging.JsonHelper;

import app.net.ApiClient;

import app.popup.LoadingDialog;

import app.scanner.ScannerApp;

import app.screenshot.AreaDialogClickListener;

import app.ui.listeners.PagerUpdateTask;

import com.baidu.camera.ui.camera.CameraController;

import com.baidu.camera.ui.camera.CameraView;

import com.baidu.camera.ui.camera.MCameraActivity;

import com.cx.tool.activity.PhotoSearchProblemActivity;

import com.cx.tool.activity.scan.FileScannerActivity;

import com.cx.tool.databinding.ActivityPhotoSearchProblemBinding;

import com.valrobex.androidscanner.databinding.ActivityCameraToolsBinding;

import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;

import com.valrobex.androidscanner.moudle.tools.CameraActivity;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import com.valrobex.base.activity.ImageCutActivity;

import com.valrobex.base.activity.SaveSucceedActivity;

import android.app.AlertDialog;

import android.graphics.Bitmap;

import android.graphics.BitmapFactory;

import android.graphics.BitmapRegionDecoder;

import android.graphics.Matrix;

import android.graphics.Rect;

import android.net.Uri;

import android.util.Log;

import android.widget.TextView;

import java.io.File;

import java.io.FileOutputStream;

import java.io.IOException;

import java.util.Iterator;

import java.util.List;

import java.util.Objects;

public final class CameraTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 8 pick a case, and every other value falls to the default
     * save-result branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Argument order differs from field order, because kind comes last. Operands whose runtime
     * types do not match the kind make run throw ClassCastException at the first cast.
     */
    public CameraTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraView.CaptureRequest cameraControl = (CameraView.CaptureRequest) this.target;
                byte[] jpegData = (byte[]) this.argument;
                // Fails fast with NullPointerException when the request is null, before any
                // parsing.
                Objects.requireNonNull(cameraControl);
                // Read the EXIF orientation of the JPEG and turn it into a rotation in degrees
                int rotation = 0;
                // Every invalid-data exit uses this label and leaves rotation at 0, so the image
                // is cropped unrotated; null data skips parsing entirely.
                findOrientation:
                if (jpegData != null) {
                    int offset = 0;
                    int length = 0;
                    // Walk the JPEG markers until the APP1 "Exif" segment is found
                    while (offset + 3 < jpegData.length && (jpegData[offset++] & 0xff) == 255) {
                        int marker = jpegData[offset] & 0xff;
                        // A repeated 0xff is treated as fill; continue re-enters the condition,
                        // which consumes it as the next prefix.
                        if (marker == 255) {
                            continue;
                        }
                        offset++;
                        // These markers are treated as having no length field, so the scan moves
                        // straight on to the next prefix.
                        if (marker == 216 || marker == 1) {
                            continue;
                        }
                        // Reaching either marker ends the search with length still 0, so the Exif
                        // block below is skipped.
                        if (marker == 217 || marker == 218) {
                            break;
                        }
                        // Reads a two-byte big-endian segment length that counts the length bytes
                        // themselves, which is why the bound check adds it to offset while offset
                        // still points at those bytes.
                        length = ExifReader.readInt(jpegData, offset, 2, false);
                        if (length < 2 || offset + length > jpegData.length) {
                            Log.e("CameraExif", "Invalid length");
                            break findOrientation;
                        }
                        // A match needs the 4-byte identifier after the length, followed by two
                        // zero bytes. Offset then skips those 8 bytes (2 length, 4 identifier, 2
                        // padding) to land on the TIFF header, and length becomes the remaining
                        // payload size.
                        if (marker == 225 && length >= 8 && ExifReader.readInt(jpegData, offset + 2, 4, false) == 1165519206
                                && ExifReader.readInt(jpegData, offset + 6, 2, false) == 0) {
                            offset += 8;
                            length -= 8;
                            break;
                        }
                        // Any other segment is skipped whole; resetting length keeps a stale value
                        // from passing the check below if the loop ends here.
                        offset += length;
                        length = 0;
                    }
                    // Only a matched Exif segment leaves length nonzero, and more than 8 bytes are
                    // needed for the header plus its IFD offset.
                    if (length > 8) {
                        // TIFF header: little endian ("II") or big endian ("MM")
                        int byteOrder = ExifReader.readInt(jpegData, offset, 4, false);
                        if (byteOrder != 1229531648 && byteOrder != 1296891946) {
                            Log.e("CameraExif", "Invalid byte order");
                            break findOrientation;
                        }
                        boolean littleEndian = byteOrder == 1229531648;
                        // The stored value is the IFD offset from the TIFF header, and adding 2
                        // lands offset just past the entry count, which is then read back at
                        // offset - 2. Example: a stored 8 gives count 10, the smallest accepted,
                        // so an offset pointing inside the header is refused.
                        int count = ExifReader.readInt(jpegData, offset + 4, 4, littleEndian) + 2;
                        if (count < 10 || count > length) {
                            Log.e("CameraExif", "Invalid offset");
                            break findOrientation;
                        }
                        offset += count;
                        length -= count;
                        count = ExifReader.readInt(jpegData, offset - 2, 2, littleEndian);
                        // Search the IFD entries for the orientation tag
                        while (count-- > 0 && length >= 12) {
                            if (ExifReader.readInt(jpegData, offset, 2, littleEndian) == 274) {
                                int orientation = ExifReader.readInt(jpegData, offset + 8, 2, littleEndian);
                                // Any other orientation value leaves rotation at 0, but the search
                                // still stops at this entry.
                                if (orientation == 3) {
                                    rotation = 180;
                                } else if (orientation == 6) {
                                    rotation = 90;
                                } else if (orientation == 8) {
                                    rotation = 270;
                                }
                                break findOrientation;
                            }
                            offset += 12;
                            length -= 12;
                        }
                    }
                    // Reached when there is no Exif segment or no orientation entry; rotation
                    // stays 0.
                    Log.i("CameraExif", "Orientation not found");
                }
                CameraView cameraView = cameraControl.outer;
                File photoFile = cameraControl.outputFile;
                int maskType = CameraView.DEFAULT_MASK_TYPE;
                Objects.requireNonNull(cameraView);
                try {
                    Rect previewRect = ((CameraController) cameraView.cameraControl).previewRect;
                    // All four sizes are divisors in the scaling below. If any is zero, nothing is
                    // cropped or written, yet the callback further down is still posted.
                    if (cameraView.maskView.getWidth() != 0 && cameraView.maskView.getHeight() != 0 && previewRect.width() != 0 && previewRect.height() != 0) {
                        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(jpegData, 0, jpegData.length, true);
                        // Width and height are those of the upright image, since at 90 or 270
                        // degrees the stored sides swap. Example: a stored 4000x3000 image at
                        // rotation 90 gives width 3000 and height 4000.
                        int width = rotation % 180 == 0 ? decoder.getWidth() : decoder.getHeight();
                        int height = rotation % 180 == 0 ? decoder.getHeight() : decoder.getWidth();
                        Rect frameRect = cameraView.maskView.getFrameRect();
                        // Scales the mask frame from view pixels to upright image pixels. Example:
                        // frame left 100 in a 1000-pixel-wide mask over a 3000-pixel-wide image
                        // gives left 300.
                        int left = (frameRect.left * width) / cameraView.maskView.getWidth();
                        int top = (frameRect.top * height) / cameraView.maskView.getHeight();
                        int right = (frameRect.right * width) / cameraView.maskView.getWidth();
                        int bottom = (frameRect.bottom * height) / cameraView.maskView.getHeight();
                        // The preview overflows the view: map the frame through the visible part only
                        if (previewRect.top < 0) {
                            int visibleHeight = (previewRect.height() * cameraView.getWidth()) / previewRect.width();
                            int visibleTop = ((visibleHeight - frameRect.height()) / 2 * cameraView.getWidth()) / previewRect.width();
                            int visibleBottom = ((visibleHeight + frameRect.height()) / 2 * cameraView.getWidth()) / previewRect.width();
                            top = (visibleTop * height) / previewRect.height();
                            bottom = (visibleBottom * height) / previewRect.height();
                        } else if (previewRect.left < 0) {
                            int visibleWidth = (previewRect.width() * cameraView.getHeight()) / previewRect.height();
                            int visibleLeft = ((visibleWidth - cameraView.maskView.getFrameRect().width()) / 2 * cameraView.getHeight()) / previewRect.height();
                            int visibleRight = ((visibleWidth + cameraView.maskView.getFrameRect().width()) / 2 * cameraView.getHeight()) / previewRect.height();
                            left = (visibleLeft * width) / previewRect.width();
                            right = (visibleRight * width) / previewRect.width();
                        }
                        Rect rect = new Rect();
                        rect.left = left;
                        rect.top = top;
                        rect.right = right;
                        rect.bottom = bottom;
                        // Covers both 90 and 270. The crop is taken in stored-image coordinates,
                        // so the rectangle's sides swap and it is re-centred on the image centre,
                        // which drops the computed position. Example: stored 4000x3000 with a crop
                        // 2000 wide and 1000 tall gives left 1500, top 500, right 2500, bottom
                        // 2500.
                        if (rotation % 180 == 90) {
                            int centerX = decoder.getWidth() / 2;
                            int centerY = decoder.getHeight() / 2;
                            int rectHeight = rect.height();
                            int rectWidth = rect.width();
                            rect.left = centerX - rectHeight / 2;
                            rect.top = centerY - rectWidth / 2;
                            rect.right = centerX + rectHeight / 2;
                            rect.bottom = centerY + rectWidth / 2;
                            rect.sort();
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The target size is the shorter image side, capped at 2560 pixels.
                        int min = Math.min(Math.min(decoder.getWidth(), decoder.getHeight()), 2560);
                        options.inSampleSize = ExifReader.calculateInSampleSize(options, min, min);
                        options.inScaled = true;
                        options.inDensity = Math.max(options.outWidth, options.outHeight);
                        options.inTargetDensity = min;
                        // RGB_565 uses two bytes per pixel and no alpha, which halves memory
                        // compared with ARGB_8888.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        // Decodes only the crop rectangle, so the full-size image is never held as
                        // one bitmap.
                        Bitmap bitmap = decoder.decodeRegion(rect, options);
                        if (rotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);
                            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            // createBitmap may return its input, so only a distinct source is
                            // recycled, which keeps alive the bitmap about to be written.
                            if (bitmap != rotated) {
                                bitmap.recycle();
                            }
                            bitmap = rotated;
                        }
                        try {
                            if (!photoFile.exists()) {
                                photoFile.createNewFile();
                            }
                            // Truncates any earlier content, so the file holds only this crop.
                            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                fileOutputStream.flush();
                            } finally {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posts a UI task to the activity's main handler, so the follow-up runs on that
                // handler's thread after the file write, whatever its outcome. The callback must
                // be a TakePictureCallback or the cast throws.
                CameraView.CameraViewCallback cameraViewCallback = cameraControl.callback;
                MCameraActivity.TakePictureCallback captureCallback = (MCameraActivity.TakePictureCallback) cameraViewCallback;
                captureCallback.activity.mainHandler.post(new UiActionTask(captureCallback, 0));
                Log.w("LogUtils", "裁剪图片...");
                return;
            case 1:
                String json = (String) this.target;
                PhotoSearchProblemActivity photoSearchProblemActivity = (PhotoSearchProblemActivity) this.argument;
                AdChecks.Checks.checkNotNullParameter(photoSearchProblemActivity, "this$0");
                // The JSON is parsed only to require a non-null result; the parsed value is not
                // kept.
                Objects.requireNonNull(JsonHelper.fromJson(json, QuestionJsonModel.QuestionHuatiEntity.class));
                ActivityPhotoSearchProblemBinding binding = photoSearchProblemActivity.binding;
                if (binding != null) {
                    binding.answerText.setHtml(AdChecks.Checks.stringPlus("<font color='#ff0000'>识别到的内容：</font><br/>", null), new HtmlImageGetter(photoSearchProblemActivity.getRecognizedText()));
                    // The result list is always null here, so this always fails
                    AdChecks.Checks.checkNotNullExpressionValue(null, "list");
                    throw null;
                }
                photoSearchProblemActivity.getLoadingDialog().dismiss();
                return;
            case 2:
                // Dismisses the save dialog before showing the bitmap, then caches the bitmap
                // under the activity's file path.
                FileScannerActivity fileScannerActivity = (FileScannerActivity) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                fileScannerActivity.saveTask.loadingDialog.dismiss();
                fileScannerActivity.thumbnailView.setImageBitmap(bitmap);
                ScannerApp.bitmapCache.put(fileScannerActivity.filePath, bitmap);
                return;
            case 3:
                WordDiscernActivity wordDiscernActivity = (WordDiscernActivity) this.target;
                String fileName = (String) this.argument;
                int initialPosition = WordDiscernActivity.initialPosition;
                AdChecks.Checks.checkNotNullParameter(wordDiscernActivity, "this$0");
                AdChecks.Checks.checkNotNullParameter(fileName, "$it");
                // Nothing is touched once the activity is finishing, including the loading dialog.
                if (!wordDiscernActivity.isActivityFinishing()) {
                    wordDiscernActivity.setViewAdapter();
                    TextView resultText = wordDiscernActivity.getBinding().resultText;
                    String separator = File.separator;
                    AdChecks.Checks.checkNotNullExpressionValue(separator, "separator");
                    // Cuts at the last separator. For example, "a/b/c.txt" becomes "c.txt".
                    int separatorIndex = fileName.lastIndexOf(separator);
                    // A name without a separator is shown whole.
                    if (separatorIndex != -1) {
                        fileName = fileName.substring(separatorIndex + 1);
                        AdChecks.Checks.checkNotNullExpressionValue(fileName, "this as java.lang.String).substring(startIndex)");
                    }
                    resultText.setText(fileName);
                    wordDiscernActivity.getLoadingDialog().dismiss();
                    return;
                }
                return;
            case 4:
                ((ApiClient.ResultCallback) this.target).onSuccess((Response) this.argument);
                return;
            case 5:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                Bitmap photo = (Bitmap) this.argument;
                AdChecks.Checks.checkNotNullParameter(cameraActivity, "this$0");
                AdChecks.Checks.checkNotNullParameter(photo, "$it");
                // Loading is set before the crop view gets the photo, and the activity itself
                // becomes the crop-complete listener.
                cameraActivity.cameraData.setLoading(true);
                cameraActivity.binding.cropView.setImageBitmap(photo);
                cameraActivity.binding.cropView.setOnCropImageCompleteListener(cameraActivity);
                return;
            case 6:
                RecognitionResultActivity recognitionResultActivity = (RecognitionResultActivity) this.target;
                CoroutineScope scope = (CoroutineScope) this.argument;
                AdChecks.Checks.checkNotNullParameter(recognitionResultActivity, "this$0");
                AdChecks.Checks.checkNotNullParameter(scope, "$$this$launch");
                ((LoadingDialog) recognitionResultActivity.viewModelLazy$delegate.getValue()).dismiss();
                AdChecks.Checks.showScopeToast(scope, "保存失败");
                return;
            case 7:
                NewVipActivity newVipActivity = (NewVipActivity) this.target;
                String message = (String) this.argument;
                AdChecks.Checks.checkNotNullParameter(newVipActivity, "this$0");
                AdChecks.Checks.checkNotNullParameter(message, "$it");
                // Shows the message in a titled alert with one confirm button, whose click handler
                // is AreaDialogClickListener.THIRD.
                new AlertDialog.Builder(newVipActivity).setMessage(message).setTitle("提示").setPositiveButton("确定", AreaDialogClickListener.THIRD).show();
                return;
            case 8:
                List moreImagePathList = (List) this.target;
                ImageCutActivity imageCutActivity = (ImageCutActivity) this.argument;
                int defaultIndex = ImageCutActivity.DEFAULT_INDEX;
                AdChecks.Checks.checkNotNullParameter(imageCutActivity, "this$0");
                AdChecks.Checks.checkNotNullExpressionValue(moreImagePathList, "moreImagePathList");
                // Adds every path in list order; a null entry fails the check before addCutItem is
                // reached.
                Iterator iterator = moreImagePathList.iterator();
                while (iterator.hasNext()) {
                    String imagePath = (String) iterator.next();
                    AdChecks.Checks.checkNotNullExpressionValue(imagePath, "it");
                    imageCutActivity.addCutItem(imagePath);
                }
                // The pager refresh is queued on the UI thread once, after all items have been
                // added.
                imageCutActivity.runOnUiThread(new PagerUpdateTask(imageCutActivity, 1));
                return;
            default:
                // Any kind other than 0 to 8 lands here: target must be a Uri, possibly null, and
                // argument a SaveSucceedActivity.
                Uri uri = (Uri) this.target;
                SaveSucceedActivity saveSucceedActivity = (SaveSucceedActivity) this.argument;
                String state = SaveSucceedActivity.state;
                AdChecks.Checks.checkNotNullParameter(saveSucceedActivity, "this$0");
                // The save_image_to_map toast appears only for a non-null uri, while the dialog is
                // dismissed in both cases.
                if (uri != null) {
                    String string = saveSucceedActivity.getString(com.valrobex.androidscanner.R.string.save_image_to_map);
                    AdChecks.Checks.checkNotNullExpressionValue(string, "getString(R.string.save_image_to_map)");
                    AdChecks.Checks.showToast(saveSucceedActivity, string);
                }
                ((LoadingDialog) saveSucceedActivity.helperLazy.getValue()).dismiss();
                return;
        }
    }
}
