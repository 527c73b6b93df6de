package com.cx.tool.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.click.ViewClickHandler
import app.imaging.ImageLoader
import app.path.DocumentManager
import app.popup.LoadingDialog
import app.scanner.ScannerApp
import auth.AccessTokenRequest
import com.cx.tool.R
import ocr.OcrHttpClient
import org.json.JSONObject
import ui.task.ClickHandler
import ui.task.ImageTaskRunnable
import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Picture to Word: recognises the text of the cropped photo (ScannerApp.pendingText), writes it
 * into a Word document and keeps both in my documents; share sends the document. Reopened from my
 * documents (localLoad), filePath holds the photo and the document joined by tag.
 */
class ImageBeWordActivity : MBaseActivity() {
    @JvmField
    var imagePath: String = ""
    /** The Word document written from the photo. */
    @JvmField
    var outputPath: String = ""
    /** The document to share, once there is one. */
    @JvmField
    var filePath: String? = null
    /** Separator of the paths stored for this screen in my documents. */
    @JvmField
    val tag = "/#/"

    val loadingDialog: LoadingDialog
        get() = progressDialog

    companion object {
        const val BE_WORD_FLAG = 0
        const val DEFAULT_CODE = 0
    }

    fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_be_word)
        findViewById<View>(R.id.image_be_word_back)!!.setOnClickListener(ViewClickHandler(this, 4))
        findViewById<View>(R.id.image_be_word_share)!!.setOnClickListener(ClickHandler(this, 4))
        val local = intent.getStringExtra("localLoad") != null
        if (local) {
            val paths = (intent.extras?.getString("filePath") ?: "").split(tag).filter { it.isNotEmpty() }
            imagePath = paths.getOrNull(0) ?: ""
            paths.getOrNull(1)?.let { startConvert(it) }
        } else {
            imagePath = ScannerApp.pendingText
        }
        loadData({
            val metrics = resources.displayMetrics
            ImageLoader.decodeSampled(imagePath, metrics.widthPixels, metrics.heightPixels)
        }) { bitmap: Bitmap? ->
            findViewById<ImageView>(R.id.image_be_word_image)!!.setImageBitmap(bitmap)
            if (!local) {
                convert()
            }
        }
    }

    /**
     * Recognises the photo's text and writes the Word document off the main thread; a document
     * that was written goes on to ImageTaskRunnable, which keeps it and calls startConvert.
     */
    private fun convert() {
        progressDialog.setMessage("转换中...")
        loadData({
            val text = try {
                recognize()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val document = if (text.isNullOrEmpty()) "" else DocumentManager
                .withFileName("图片转Word" + SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()) + ".doc")
                .fillTemplate(ScannerApp.appContext2, R.raw.template_ocr_doc, hashMapOf("\$fileContent\$" to text))
            Pair(text, document)
        }) { (text, document) ->
            findViewById<TextView>(R.id.image_be_word_text)!!.text = text ?: ""
            when {
                text == null -> Toast.makeText(this, "文字识别失败", Toast.LENGTH_SHORT).show()
                text.isEmpty() -> Toast.makeText(this, "没有识别到文字", Toast.LENGTH_SHORT).show()
                document.isEmpty() -> Toast.makeText(this, "文档转换失败", Toast.LENGTH_SHORT).show()
                else -> Thread(ImageTaskRunnable(this, document, 2)).start()
            }
        }
    }

    /** The photo's text, line by line, from the accurate text recognition service. */
    private fun recognize(): String {
        val body = "image=" + URLEncoder.encode(
            Base64.encodeToString(File(imagePath).readBytes(), Base64.NO_WRAP), "UTF-8"
        )
        val token = AccessTokenRequest().fetchToken()
        val reply = OcrHttpClient.post(
            "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic", token,
            "application/x-www-form-urlencoded", body
        )
        val words = JSONObject(reply).optJSONArray("words_result") ?: error(reply)
        return (0 until words.length()).joinToString("\n") { words.getJSONObject(it).optString("words") }
    }

    /**
     * The Word document at path is ready: it becomes the one to share. May be called off the main
     * thread.
     */
    fun startConvert(path: String) {
        filePath = path
        runOnUiThread {
            findViewById<View>(R.id.image_be_word_share)!!.visibility = View.VISIBLE
            val textView = findViewById<TextView>(R.id.image_be_word_text)!!
            if (textView.text.isNullOrEmpty()) {
                textView.text = File(path).name
            }
        }
    }
}
