/*
 * Shares the card recognition text as a Word document. The coroutine moves to the main thread. It
 * reads the result field, shows a wait dialog, and fills a raw template on the IO dispatcher with
 * that text. It then offers the returned file path to a share chooser through a FileProvider URI.
 */
package app.discern.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.path.DocumentManager
import app.scanner.ScannerApp
import app.util.DeviceInfo
import toast.ToastUtil
import com.valrobex.androidscanner.R
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareCardDocCoroutine(
    private val activity: CardDiscernActivity
) : suspend (CoroutineScope) -> Unit {
    /** The form the card screen's share click launches as a coroutine block; the continuation is not kept. */
    constructor(activity: CardDiscernActivity, completion: Continuation<*>?) : this(activity)

    // The block may run on a background dispatcher; the dialog and the share chooser need Main.
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) { shareDoc() }

    suspend fun shareDoc() {
        val fileContent = activity.binding.etResult.text.toString()
        // Empty text returns before the dialog is shown, so there is nothing to dismiss.
        if (fileContent.isEmpty()) {
            ToastUtil.showToast(activity.mContext, "没有可分享的内容!")
            return
        }
        // 1.准备模板数据
        val dataHashMap = java.util.HashMap<String, String>()
        activity.loadDialog.message = activity.getString(R.string.share_wait)
        activity.loadDialog.show()
        // The key keeps its surrounding dollar signs, since the whole map is passed to the
        // template filler.
        dataHashMap["\$fileContent\$"] = fileContent
        // The timestamp varies the file name from one share to the next.
        val fileName = "卡片识别${DeviceInfo.getTimeStamp()}.doc"
        val doc = withContext(Dispatchers.IO) {
            DocumentManager.withFileName(fileName)
                .fillTemplate(
                    ScannerApp.getAppContext(),
                    R.raw.template_ocr_doc,
                    dataHashMap
                )
        }
        // An empty path skips the chooser but still reaches the dismiss below.
        if (doc.isNotEmpty()) {
            val context: Context = activity.mContext
            val intent = Intent(Intent.ACTION_SEND)
            // FileProvider throws IllegalArgumentException unless a provider with this authority
            // covers the file's directory.
            val photoURI = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", File(doc)
            )
            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
            intent.setType("application/msword")
            context.startActivity(Intent.createChooser(intent, "Share"))
        }
        activity.loadDialog.dismiss()
    }
}
