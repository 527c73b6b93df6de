/*
 * Runs one of several unrelated jobs, chosen by taskId, with target and argument cast to whatever
 * types that branch expects. The jobs are: triggering a camera capture, showing the keyboard,
 * recording an image-to-Word result in the database, calling remote image-processing endpoints and
 * posting the outcome back to the UI thread, opening the print dialog for a PDF, showing a toast,
 * writing a captured frame to a cache file, and launching the recognition result screen. A target
 * or argument of the wrong type for the given taskId fails at the cast with ClassCastException, so
 * callers must pair all three values exactly as the branch casts them.
 */
package ui.task

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.ImageReader
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Base64
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import dao.DaoHelper
import auth.AccessTokenRequest
import app.callback.BackgroundTaskRunnable
import com.cx.tool.activity.ImageAddTextActivity
import com.cx.tool.activity.ImageBeWordActivity
import com.cx.tool.activity.ImageEnhanceActivity
import com.cx.tool.activity.scan.FileScannerActivity
import com.cx.tool.databinding.ActivityPhotoAddTextBinding
import com.qq.e.R
import com.valrobex.androidscanner.moudle.tools.CameraActivity
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity
import database.DiscernFileBean
import app.path.DocumentManager
import app.imaging.JsonHelper
import ocr.Base64Encoder
import app.net.ocr.FileBytes
import ocr.OcrHttpClient
import org.json.JSONObject
import app.pdf.PdfPrintAdapter
import model.ImageResult
import result.SaveResult
import payment.util.ImageStorage
import app.util.DeviceInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder

/**
 * Holds no state beyond these three constructor values, and run only reads them, so posting the
 * same instance twice repeats the same job with the same inputs.
 */
class ImageTaskRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val controller = target as com.baidu.camera.ui.camera.CameraController
                val callback = argument as com.baidu.camera.ui.camera.CameraControl.TakePictureCallback
                // Passes null for the first two callbacks; the capture outcome goes to
                // PictureTakenCallback, which receives both the controller and the caller's
                // callback.
                controller.camera.takePicture(null, null, PictureTakenCallback(controller, callback))
            }
            1 -> {
                val binding = target as ActivityPhotoAddTextBinding
                val photoActivity = argument as ImageAddTextActivity

                // Focus is requested first because showSoftInput acts on the view that holds input
                // focus, and without it the request can be ignored.
                binding.editText.requestFocus()
                val inputMethodManager = photoActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.editText, 0)
            }
            2 -> {
                val conversionCallback = target as ImageBeWordActivity
                val outputFilePath = argument as String?

                if (outputFilePath != null) {
                    // outputPath is stored before conversion starts and read back when filePath is
                    // built below, so the saved record and the converter use the same path.
                    conversionCallback.outputPath = outputFilePath
                    conversionCallback.startConvert(outputFilePath)
                    // 图片转word并成功后保存图片到本地
                    // 首先将图片文件拷贝到智能识别目录下
                    var fileName = conversionCallback.imagePath
                    // The copy keeps the source's base name and appends .jpg, e.g. /a/b/photo.png
                    // becomes discernDir/photo.png.jpg; a path with no separator gives lastIndexOf
                    // -1, so the whole string is used as the name.
                    val destinationFilePath = (DocumentManager.discernDir + File.separator
                            + fileName.substring(fileName.lastIndexOf(File.separator) + 1)
                            + ".jpg")
                    DocumentManager.copyFile(conversionCallback.imagePath, destinationFilePath)

                    val name = "图片转Word" + DeviceInfo.getDeviceId()
                    val discernFileBean = DiscernFileBean().apply {
                        this.fileName = name
                        createTime = DeviceInfo.getTimestamp()
                        // Packs two paths into one field, each followed by the activity's tag:
                        // copied image path, tag, Word output path, tag.
                        filePath = destinationFilePath + conversionCallback.tag + conversionCallback.outputPath + conversionCallback.tag
                        discernType = "danZ_WD"
                        useType = "图片转Word"
                    }
                    // Raised before the insert, and the insert's failure is caught, so the flag is
                    // set whether or not the row is written.
                    ImageStorage.needRefresh = true
                    try {
                        // insertOrReplace overwrites an existing row with the same key rather than
                        // failing on a duplicate.
                        DaoHelper.mDaoSession.discernFileBeanDao.insertOrReplace(discernFileBean)
                    } catch (e: Exception) {
                    }
                    Log.d("LogUtils", "word保存本地成功")
                }
            }
            3 -> {
                val enhanceActivity = target as ImageEnhanceActivity
                val tokenHolder = argument as AccessTokenRequest
                // Every option blocks on network I/O in the current thread, then posts to the UI
                // thread; result stays null if reading, encoding, token fetch, the request or
                // parsing throws, and is an empty string when the response lacks an image field.
                when (enhanceActivity.selectedOption) {
                    0 -> {
                        // 图像增强
                        val imagePath = enhanceActivity.imagePath
                        var result: String? = null
                        try {
                            // The file bytes are Base64-encoded and then URL-encoded, so
                            // characters such as + and / keep their meaning inside the
                            // form-urlencoded body.
                            val bodyPrams = "image=" + URLEncoder.encode(Base64Encoder.encode(
                                FileBytes.readFileBytes(imagePath)), "UTF-8")
                            // A fresh token is fetched for each request and stored back on the
                            // holder, which is also handed to the UI-thread callback.
                            val accessToken = tokenHolder.fetchToken()
                            tokenHolder.token = accessToken

                            val baseJson = OcrHttpClient.post("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance", accessToken, "application/x-www-form-urlencoded", bodyPrams)
                            Log.i("LogUtils:", "图像增强结果：" + baseJson)
                            result = JSONObject(baseJson).optString("image", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Posted whether or not the request succeeded, so the callback receives
                        // null or an empty string on failure.
                        enhanceActivity.runOnUiThread(BackgroundTaskRunnable(result, tokenHolder,
                            enhanceActivity, 0))
                    }
                    // Same flow as option 0, sent to the colourize endpoint instead.
                    1-> {
                        // 图像上色
                        var result: String? = null
                        val imagePath = enhanceActivity.imagePath
                        try {
                            val s = "image=" + URLEncoder.encode(Base64Encoder.encode(
                                FileBytes.readFileBytes(imagePath)), "UTF-8")
                            val accessToken = tokenHolder.fetchToken()
                            tokenHolder.token = accessToken

                            val baseJson = OcrHttpClient.post("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize", accessToken, "application/x-www-form-urlencoded", s)
                            Log.i("LogUtils:", "图像增强结果：" + baseJson)
                            result = JSONObject(baseJson).optString("image", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        enhanceActivity.runOnUiThread(BackgroundTaskRunnable(result, tokenHolder,
                            enhanceActivity, 0))
                    }

                    2-> {
                        // 图像修复
                        var result: String? = null
                        val imagePath = enhanceActivity.imagePath
                        try {
                            // This option sends JSON rather than a form, so the Base64 text goes
                            // into the map without URL-encoding.
                            val bodyPrams: String = Base64.encodeToString(FileBytes.readFileBytes(imagePath), Base64.DEFAULT)
                            val map: MutableMap<String, Any> = HashMap()
                            map["image"] = bodyPrams
                            val mapList = ArrayList<Map<String, Any>>()
                            val mapOfImage = HashMap<String, Any>()
                            // 待修复区域的位置（固定值）
                            mapOfImage["top"] = 95
                            mapOfImage["left"] = 543
                            mapOfImage["width"] = 92
                            mapOfImage["height"] = 36
                            mapList.add(mapOfImage)
                            // rectangle is a list of regions; here it holds exactly one, described
                            // by top, left, width and height.
                            map["rectangle"] = mapList
                            val jsonBody = JsonHelper.toJson(map)
                            val accessToken = tokenHolder.fetchToken()
                            tokenHolder.token = accessToken

                            // The content type must match the JSON body built above, unlike the
                            // form-encoded requests in the other options.
                            val baseJson = OcrHttpClient.post("https://aip.baidubce.com/rest/2.0/image-process/v1/inpainting", accessToken, "application/json", jsonBody)
                            Log.i("LogUtils:", "图像修复结果：" + baseJson)
                            for (key in map.keys) {
                                Log.i("LogUtils:", "表单数据：" + map[key])
                            }
                            result = JSONObject(baseJson).optString("image", "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        enhanceActivity.runOnUiThread(BackgroundTaskRunnable(result, tokenHolder,
                            enhanceActivity, 0))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val scannerActivity = target as FileScannerActivity
                val pdfPrintCallback = argument as String?

                scannerActivity.saveTask.loadingDialog.dismiss()
                // The loading dialog is dismissed before the null check, so it closes even when no
                // PDF path arrived.
                if (pdfPrintCallback != null) {
                    // The job is preset to A4 media size and named after the app's name string
                    // plus Document; PdfPrintAdapter is given the file path to render.
                    val printManager = scannerActivity.getSystemService(Context.PRINT_SERVICE) as PrintManager

                    // 设置打印属性，可以根据需要调整
                    val printAttributes = PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .build()

                    // 启动打印作业
                    printManager.print(scannerActivity.getString(R.string.app_name) + "Document",
                        PdfPrintAdapter(scannerActivity.context, pdfPrintCallback), printAttributes)
                    printManager.printJobs
                }
            }
            5 -> {
                val activity = target as Activity
                val confirmMessage = argument as String

                // Uses the activity as context, so this branch is meant for the UI thread.
                Toast.makeText(activity, confirmMessage, Toast.LENGTH_SHORT).show()
            }
            6 -> {
                val imageReader = target as ImageReader
                val cameraActivity = argument as CameraActivity

                Log.e("LogUtils", "开始保存")
                val saveResult = SaveResult()
                // Takes the next image from the reader's queue; only plane 0 is copied, so the
                // bytes written are that plane's contents unchanged.
                val image = imageReader.acquireNextImage()
                val planeBuffer = image.planes[0].buffer
                // remaining() sizes the array to the unread bytes, so get fills it completely in
                // one call.
                val data = ByteArray(planeBuffer.remaining())
                planeBuffer.get(data)
                var out: FileOutputStream? = null
                try {
                    out = FileOutputStream(cameraActivity.cacheFile)
                    out.write(data)
                    // success becomes true only after write returns; any IOException leaves it at
                    // its default.
                    saveResult.success = true
                } catch (e: IOException) {
                    Log.e(CameraActivity.TAG, e.toString())
                } finally {
                    // Closed in finally so the reader's image slot is freed even when writing
                    // fails; the stream close has its own catch so a close error cannot escape
                    // run.
                    image.close()
                    try {
                        out?.close()
                    } catch (e: IOException) {
                        Log.e(CameraActivity.TAG, e.toString())
                    }
                }
                // The save outcome is posted to the UI thread with task id 9 in every case,
                // success or not.
                cameraActivity.runOnUiThread(TaskRunnable2(cameraActivity, saveResult, 9))
            }
            else -> {
                // Handles every taskId other than 0 through 6.
                val cameraActivity = target as CameraActivity
                val jsonObject = argument as ImageResult

                // The camera is released before the result screen starts.
                cameraActivity.cameraHelper.release()
                val resultIntent = Intent(cameraActivity, RecognitionResultActivity::class.java)
                resultIntent.putExtra("result_key", JsonHelper.toJson(jsonObject))
                // cacheFile is asserted non-null, so a null value throws here and the result
                // screen is never started.
                resultIntent.putExtra("path_key", cameraActivity.cacheFile!!.absolutePath)
                // When bean is null, both this extra and type_key are stored as null.
                resultIntent.putExtra("oval_key", cameraActivity.bean?.isOval)
                resultIntent.putExtra("show_save_key", true)
                resultIntent.putExtra("type_key", cameraActivity.bean?.type)
                cameraActivity.startActivity(resultIntent)
                cameraActivity.cameraData.isEnabled = false
            }
        }
    }
}
