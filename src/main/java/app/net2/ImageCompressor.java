/*
 * Shrinks an image file to roughly a requested size, corrects its EXIF rotation and writes it out
 * as JPEG at quality 80. It decodes the file twice: first for its dimensions only, then with a
 * power-of-two sample size plus density scaling so the decoded width lands on the chosen target.
 * Failures are only printed, and a failed decode returns without writing any output.
 */
package app.net2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    /**
     * 压缩图片，建议在子线程中执行，无返回值，压缩后的图片保存到对应路径outPath下
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     */
    public static void compressImage(String imagePath, String outPath, int reqWidth, int reqHeight) {
        try {
            // 1、需要先读取图片的边界
            BitmapFactory.Options op = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, op);

            // 2、读取方向信息
            Matrix matrix = new Matrix();
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations change the matrix; flipped or normal orientations
            // leave it as identity, so the rotate step is skipped.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.preRotate(270);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.preRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.preRotate(90);
                    break;
            }

            // 3、计算缩放比例
            int length = Math.max(reqWidth, reqHeight);
            int max = Math.min(op.outWidth, op.outHeight);
            max = Math.min(length, max);// 取原图短边与目标长边中较小者作为缩放标准

            int inSample = 1;
            BitmapFactory.Options bounds = op;
            op = new BitmapFactory.Options();
            if (max > 0 && (bounds.outHeight > max || bounds.outWidth > max)) {
                final int halfHeight = bounds.outHeight / 2;
                final int halfWidth = bounds.outWidth / 2;
                // Doubles the sample size while both halved sides divided by it stay at least max.
                // Example: 8000x6000 with a request of 1000x1000 gives max 1000; the halves
                // 3000/4000 pass, then 1500/2000 pass, then 750 fails, so inSample is 4.
                while ((halfHeight / inSample) >= max && (halfWidth / inSample) >= max) {
                    inSample *= 2;
                }
            }

            // 第二次读取bitmap能够压缩，主要的属性：op.inSampleSize
            op.inSampleSize = inSample;
            op.inScaled = true;
            op.inDensity = bounds.outWidth;
            // The density ratio (max*inSample)/outWidth rescales the subsampled width to max: the
            // 2000x1500 decode above is scaled by 4000/8000 to 1000x750.
            op.inTargetDensity = max * inSample;
            Bitmap bm = BitmapFactory.decodeFile(imagePath, op);
            if (bm == null) {
                return;
            }
            if (!matrix.isIdentity()) {
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }

            // 4、保存文件
            FileOutputStream fos = new FileOutputStream(outPath);
            try {
                // 输出质量为80
                bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
