package app.popup

import app.path.DocumentManager
import com.itextpdf.io.font.FontProgramFactory
import com.itextpdf.kernel.font.PdfFont
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.valrobex.base.dialog.FileShareDialog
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
        var pdfDocument: Document? = null
        // 将文本写入pdf文件
        try {
            // The written text comes from the constructor's fileName, with every "…" removed.
            val pdfFormat = fileName.replace("…", "")
            // 1:创建pdf文档writer和pdf文档
            val writer = PdfWriter(pdfPath)
            val pdfDoc = PdfDocument(writer)
            // Given the page size (iText's Document(pdfDoc) takes the same), the Document stand-in
            // writes with PDFBox.
            pdfDocument = Document(pdfDoc, pdfDoc.defaultPageSize)
            // 2:创建字体
            val font = FontProgramFactory.createFont("STSong-Light", true)
            val pdfFont: PdfFont = PdfFontFactory.createFont(font, "UniGB-UCS2-H", true)
            // 3:创建段落
            val p = Paragraph(pdfFormat)
            // 设置段落字体
            p.setProperty(20, pdfFont)
            // The text is set at 20 pt.
            p.setFontSize(20f)
            // 4:将段落添加到document
            pdfDocument.add(p)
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
