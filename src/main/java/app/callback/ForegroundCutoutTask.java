/*
 * Cuts the foreground out of the activity's photo. Depending on flipMode it may first rewrite the
 * image file in place; it then sends the file's bytes to the body segmentation client with type
 * "foreground" and decodes the Base64 image in the reply. The file is rewritten first because the
 * segmentation step reads it from imagePath afterwards, so it sees the mirrored or re-encoded
 * image. The result is a Bitmap, or null when no foreground comes back.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;

import com.cx.tool.activity.CreateIndentPhotoActivity;
import app.segmentation.BodySegmentationClient;
import app.common.CommonExt;
import app.net.ocr.FileBytes;
import app.segment.SegmentHolder;
import app.support.ErrorJson;
import app.util3.CommonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForegroundCutoutTask extends Lambda implements Function0 {

    public final CreateIndentPhotoActivity activity;

    public ForegroundCutoutTask(CreateIndentPhotoActivity createIndentPhotoActivity) {
        super(0);
        this.activity = createIndentPhotoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Bitmap bitmap;
        // A flipMode of 1 mirrors the image and overwrites the file. A negative flipMode only
        // decodes the image and saves it again as JPEG. Any other value, such as 0, leaves the
        // file untouched.
        if (this.activity.flipMode == 1) {
            CommonUtils commonUtils = CommonUtils.defaultInstance;
            Bitmap flipped = commonUtils.decodeSampledBitmap(this.activity.imagePath);
            Objects.requireNonNull(this.activity);
            if (flipped != null) {
                // Mirror the photo horizontally
                Matrix matrix = new Matrix();
                // An x scale of -1 maps each pixel column x to width-1-x, swapping left and right.
                matrix.postScale(-1.0f, 1.0f);
                flipped = Bitmap.createBitmap(flipped, 0, 0, flipped.getWidth(), flipped.getHeight(), matrix, true);
            }
            commonUtils.saveBitmapAsJpeg(flipped, this.activity.imagePath);
            if (flipped != null) {
                flipped.recycle();
            }
        }
        if (this.activity.flipMode < 0) {
            CommonUtils utils = CommonUtils.defaultInstance;
            Bitmap reloaded = utils.decodeSampledBitmap(this.activity.imagePath);
            utils.saveBitmapAsJpeg(reloaded, this.activity.imagePath);
            if (reloaded != null) {
                reloaded.recycle();
            }
        }
        SegmentHolder segmentHolder = (SegmentHolder) this.activity.segmenterLazy.getValue();
        String path = this.activity.imagePath;
        Objects.requireNonNull(segmentHolder);
        HashMap<String, String> options = new HashMap<>();
        options.put("type", "foreground");
        BodySegmentationClient bodySegmentationClient = segmentHolder.client;
        Objects.requireNonNull(bodySegmentationClient);
        JSONObject result;
        try {
            result = bodySegmentationClient.segmentBody(FileBytes.readFileBytes(path), options);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is replaced by the ErrorJson payload, so parsing below continues with
            // that object instead of stopping.
            result = ErrorJson.create(4);
        }
        Log.w("LogUtils", CommonUtils.newStringBuilder("图像分割返回结果：").append(result.toString()).toString());
        String byteData;
        try {
            // The result is serialised with indent 2 and parsed again. optString yields "" when
            // the foreground key is absent, which leads to a null return.
            byteData = new JSONObject(result.toString(2)).optString("foreground", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        CommonExt.checkNotNullExpressionValue(byteData, "byteData");
        if (byteData.length() > 0) {
            Objects.requireNonNull((SegmentHolder) this.activity.segmenterLazy.getValue());
            byte[] bytes = new byte[0];
            try {
                // If decoding throws, bytes stays empty and BitmapFactory.decodeByteArray returns
                // null for it, so a malformed payload also yields null rather than an exception.
                bytes = Base64.decode(byteData, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            bitmap = null;
        }
        return bitmap;
    }
}
