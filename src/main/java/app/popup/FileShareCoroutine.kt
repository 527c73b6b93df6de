package app.popup

import I11IiilIIl.ilI1I1I1lI
import I11lililI1.iI1I1ilI1i_2
import IIl1iIlIII.l1lIillll1_2
import app.path.DocumentManager
import app.share.ShareLauncher
import com.valrobex.base.dialog.FileShareDialog
import i11lIi1iII.Ili11ilIi1_2
import i11lIi1iII.l1Il111lil_2
import ilIIiiilIi.IliIiii1ll_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件 分享
 */
class FileShareCoroutine(
    private val dialog: FileShareDialog,
    private val fileName: String
) {

    suspend operator fun invoke() {
        // PDF writing runs on the IO dispatcher; the share launch and dismissal run on the main
        // thread, since the loading dialog's animator may only be stopped there.
        val path = withContext(Dispatchers.IO) { createPdf() }
        withContext(Dispatchers.Main) {
            if (path.isNotEmpty()) {
                dialog.fileHelper.launch(dialog.context, path)
            }
            // The dialog is dismissed whether or not the share launched.
            dialog.getViewModel().dismiss()
        }
    }

    private fun createPdf(): String {
        val dialogFileName: String = dialog.fileName
        val pdfDirPath: String = DocumentManager.scannerDir
        // The file is named from dialog.fileName, e.g. scannerDir "/s" and "a" give "/s/a.pdf".
        val pdfPath = pdfDirPath + "/" + dialogFileName + ".pdf"
        val showFilePath: String = pdfDirPath + "/" + "加密" + dialogFileName + ".pdf"
        DocumentManager.ensureDirectory(pdfDirPath)
        var pdfDocument: iI1I1ilI1i_2? = null
        // 将文本写入pdf文件
        try {
            // The written text comes from the constructor's fileName, with every "…" removed.
            val pdfFormat = fileName.replace("…", "")
            // 1:创建pdf文档writer和pdf文档
            val writer = l1Il111lil_2(pdfPath)
            val pdfDoc = Ili11ilIi1_2(writer)
            pdfDocument = iI1I1ilI1i_2(pdfDoc)
            // 2:创建字体
            val font = ilI1I1I1lI.iI1I1ilI1i("STSong-Light", true)
            val pdfFont: IliIiii1ll_2 = ShareLauncher.createFont(font, "UniGB-UCS2-H", true)
            // 3:创建段落
            val p = l1lIillll1_2(pdfFormat)
            // 设置段落字体
            p.ll11Ilii1i(20, pdfFont)
            // 4:将段落添加到document
            pdfDocument.I11iiiiiil(p)
            pdfDocument.close()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                pdfDocument?.close()
            } catch (ignored: Exception) {
            }
            return ""
        }
        return pdfPath
    }


}
