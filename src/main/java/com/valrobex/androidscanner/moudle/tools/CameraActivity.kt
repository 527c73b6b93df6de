package com.valrobex.androidscanner.moudle.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import Ii1ll1liil.MediaType
import app.imaging.JsonHelper
import app.tool.ToolBean
import auth.ClientHolder
import auth.ImageUploader
import auth.StringCallback
import auth.TokenCallback
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.RequestBody
import app.callback.BackgroundTaskRunnable
import ui.task.CameraTask
import ui.task.ImageTaskRunnable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import l11IIiIiII.l1lIillll1_2

class CameraActivity : Activity() {

    /** The tool this camera was opened for, sent as JSON under "bean_info_key". */
    var bean: ToolBean? = null

    /** The file the taken or cropped picture is written to and read back from. */
    var cacheFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = intent.getStringExtra("bean_info_key")
        bean = if (json == null) null else JsonHelper.fromJson(json, ToolBean::class.java)
        cacheFile = File(externalCacheDir ?: cacheDir, "camera_picture.jpg")
    }

    companion object {

        // Loads the image and scales it down so that neither side exceeds 1920 px.
        private fun ScaleBitmapCoroutine(path: String, activity: CameraActivity) {
            
            var srcBitmap: Bitmap = BitmapFactory.decodeFile(path)
            // Only oversized images are rescaled; smaller ones pass through as decoded.
            if (srcBitmap.getWidth() > 1920 || srcBitmap.getHeight() > 1920) {
                // Both axes share the smaller ratio, so the aspect ratio is kept; a 4000x3000
                // image gets min(0.48, 0.64) = 0.48 and becomes 1920x1440.
                val scale: Float = Math.min(
                    1920.toFloat() / srcBitmap.getWidth(),
                    1920.toFloat() / srcBitmap.getHeight()
                )
                val matrix = Matrix()
                matrix.postScale(scale, scale)
                // Filtering is on so the downscaled pixels are smoothed rather than sampled.
                srcBitmap = Bitmap.createBitmap(
                    srcBitmap,
                    0,
                    0,
                    srcBitmap.getWidth(),
                    srcBitmap.getHeight(),
                    matrix,
                    true
                )

            }

            // The resulting bitmap is handed to the main thread, where view work has to run.
            activity.runOnUiThread(
                CameraTask(
                    activity,
                    srcBitmap,
                    5
                )
            )
        }

        /**
         * Writes the crop to the cache file as JPEG, reads it back as Base64, then starts the
         * token request whose callback uploads it.
         */
        private fun UploadCroppedImageCoroutine(
            coroutineScope: CoroutineScope,
            result: CropImageView.CropResult,
            activity: CameraActivity
        ) {
            val croppedImage: Bitmap = result.il1III1iII
            val cacheFile: File = activity.cacheFile!!
            val fos: FileOutputStream = FileOutputStream(cacheFile)
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val path: String = activity.cacheFile!!.getAbsolutePath()
            // Stays null if the path is empty or the read fails, and the base64data!! passed to
            // ImageUploader then throws.
            var base64data: String? = null
            if (!TextUtils.isEmpty(path)) {
                var `in`: FileInputStream? = null
                try {
                    `in` = FileInputStream(path)
                    // For a local file available() gives the remaining length, so one read is
                    // expected to fill the buffer.
                    val buffer = ByteArray(`in`!!.available())
                    `in`!!.read(buffer)
                    // DEFAULT inserts line breaks every 76 characters.
                    base64data = Base64.encodeToString(buffer, Base64.DEFAULT)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        `in`?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Requests an access token first; the callback then uploads the Base64 image for detection.
            ClientHolder.client.newCall(
                Request.Builder().url("https://aip.baidubce.com/oauth/2.0/token?client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY&grant_type=client_credentials")
                    .method(
                        "POST", RequestBody.create(MediaType.I1i1I1I1I1("application/json"), "")
                    )
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build()
            ).enqueue(
                TokenCallback(
                    StringCallback { body ->
                        activity.runOnUiThread(
                            BackgroundTaskRunnable(
                                activity,
                                coroutineScope,
                                body
                            )
                        )
                        l1lIillll1_2.iI1I1ilI1i
                    },
                    ImageUploader(
                        base64data!!,
                        if (activity.bean != null && activity.bean!!.baiduUrl != null) activity.bean!!.baiduUrl!! else "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/YOUR_MODEL",
                        { body -> activity.runOnUiThread(BackgroundTaskRunnable(activity, coroutineScope,body)); l1lIillll1_2.iI1I1ilI1i },
                        { imageResult ->
                            activity.runOnUiThread(
                                ImageTaskRunnable(
                                    activity,
                                    imageResult,
                                    7
                                )
                            )
                            l1lIillll1_2.iI1I1ilI1i
                        }
                    )
                )
            )

        }
    }
}
