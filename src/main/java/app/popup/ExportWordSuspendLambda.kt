package app.popup

import android.util.Log
import app.path.DocumentManager
import app.scanner.ScannerApp
import com.valrobex.base.dialog.FileShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportWord(dialog: FileShareDialog,data:Map<String,String>) {
   // The template is filled on the IO dispatcher. Sharing and refresh run on the main thread,
   // since the loading dialog's animator may only be stopped there.
   val result = withContext(Dispatchers.IO) {
        DocumentManager.withFileName(dialog.fileName+".doc").fillTemplate(ScannerApp.appContext2,R.raw.custom_template_known_case1,data)
    }
    withContext(Dispatchers.Main) {
        // An empty path means the export failed
        val message = if (result.isNotEmpty()) {
            dialog.fileHelper.share(dialog.context, result, "application/msword")
            "导出WORD文档成功"
        } else {
            "导出WORD文档失败"
        }
        Log.d("LogUtils", message)
        // Refresh runs after both success and failure.
        dialog.getViewModel().refresh()
    }
}
