/*
 * Runs one background job in onCreate. The job decodes the photo at ScannerApp.pendingText to
 * screen size and sends its bytes to the accurate text recognition service. On the main thread the
 * result shows the picture, then either the recognised lines as escaped HTML or, for empty text,
 * TaskRunnable2. recognize posts a base64 form body with a freshly fetched access token and joins
 * each words entry with newlines. Any exception becomes an empty string, so errors look the same
 * as finding no text.
 */
package com.cx.tool.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.util.Base64
import androidx.constraintlayout.widget.ConstraintLayout
import app.imaging.ImageLoader
import app.popup.LoadingDialog
import app.scanner.ScannerApp
import auth.AccessTokenRequest
import com.cx.tool.R
import com.cx.tool.databinding.ActivityPhotoSearchProblemBinding
import com.cx.tool.widget.ActionBar
import ocr.OcrHttpClient
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlTextView
import ui.task.TaskRunnable2
import java.io.File
import java.net.URLEncoder

/**
 * Search a question by photo: shows the cropped photo (ScannerApp.pendingText) and the question's
 * text recognised from it. When no text is found the search fails (TaskRunnable2) and the screen
 * closes.
 */
class PhotoSearchProblemActivity : MBaseActivity() {
    /**
     * Public and nullable, assigned in onCreate before setContentView.
     */
    @JvmField
    var binding: ActivityPhotoSearchProblemBinding? = null
    @JvmField
    var imagePath: String = ""
    /** The question's text as recognised from the photo. */
    var recognizedText: String = ""
        /**
         * Only the result callback in onCreate writes this. It holds the empty string until then.
         */
        private set

    val loadingDialog: LoadingDialog
        get() = progressDialog

    fun getActivityContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated by hand so the binding is built from the same view that setContentView
        // receives.
        val root = layoutInflater.inflate(R.layout.activity_photo_search_problem, null, false) as ConstraintLayout
        val actionBar = root.findViewById<ActionBar>(R.id.search_action_bar)!!
        val bind = ActivityPhotoSearchProblemBinding(
            root, actionBar, root.findViewById<ImageView>(R.id.search_problem_image)!!,
            root.findViewById<HtmlTextView>(R.id.search_problem_text)!!,
            root.findViewById<HtmlTextView>(R.id.search_answer_text)!!
        )
        binding = bind
        setContentView(root)
        actionBar.setTitleText("拍照搜题")
        imagePath = ScannerApp.pendingText
        progressDialog.setMessage("识别中...")
        loadData({
            val metrics = resources.displayMetrics
            val bitmap = ImageLoader.decodeSampled(imagePath, metrics.widthPixels, metrics.heightPixels)
            // Recognition errors are caught here so the bitmap still reaches the callback. The
            // empty string then takes the no-text branch.
            val text = try {
                recognize()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            Pair(bitmap, text)
        }) { (bitmap: Bitmap?, text: String) ->
            bind.problemImage.setImageBitmap(bitmap)
            recognizedText = text
            if (text.isEmpty()) {
                // run() is called directly, so TaskRunnable2 runs on the main thread inside this
                // callback rather than on a new thread.
                TaskRunnable2(this, null, 1).run()
            } else {
                // Each line is HTML-escaped before being joined with <br/>, so < or & in the
                // recognised text display literally; for example "a<b\nc" becomes "a&lt;b<br/>c".
                bind.problemText.text = Html.fromHtml(
                    "<font color='#ff0000'>识别到的内容：</font><br/>" +
                        text.split("\n").joinToString("<br/>") { Html.escapeHtml(it) },
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    /** The question's text, line by line, from the accurate text recognition service. */
    private fun recognize(): String {
        // NO_WRAP keeps the base64 on one line, and URL-encoding turns its +, / and = into percent
        // escapes so the form body parses. A missing file makes readBytes throw.
        val body = "image=" + URLEncoder.encode(
            Base64.encodeToString(File(imagePath).readBytes(), Base64.NO_WRAP), "UTF-8"
        )
        val token = AccessTokenRequest().fetchToken()
        val reply = OcrHttpClient.post(
            "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic", token,
            "application/x-www-form-urlencoded", body
        )
        // A reply without words_result yields "", which the caller treats as no text. A reply that
        // is not JSON throws instead, and that exception is caught in onCreate.
        val words = JSONObject(reply).optJSONArray("words_result") ?: return ""
        // optString gives "" for an entry without words, which leaves a blank line in its place.
        // For example, entries "x" and "y" give "x\ny".
        return (0 until words.length()).joinToString("\n") { words.getJSONObject(it).optString("words") }
    }
}
