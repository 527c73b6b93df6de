/*
 * Writes the given text into a PDF in the save directory on the IO dispatcher, passes the file to
 * the dialog's file helper only if writing did not throw, then dismisses the dialog.
 */
package app.dialog.listeners

import app.scanner.common.storage.StorageDirs
import com.itextpdf.io.font.FontProgramFactory
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.valrobex.base.dialog.FileShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FileShareDialog.wordPdfCoroutine(text: String) {
	var pathFlag = ""
	withContext(Dispatchers.IO) {
		//生成文件路径
		val name = fileName
		val dir = StorageDirs.saveDir
		// For a fileName of "notes" this gives "<saveDir>/notes.pdf", overwriting any earlier file
		// of that name.
		val outFilePath = "$dir/$name.pdf"
		val encryptFilePath = "$dir/加密$name.pdf"
		pathFlag = outFilePath
		StorageDirs.createDir(dir)
		//生成PDF文件
		try {
			// Every ellipsis character is removed before the text is laid out.
			val data = text.replace("…", "")
			val writer = PdfWriter(outFilePath)
			val pdf = PdfDocument(writer)
			val document = Document(pdf)
			// Closing the document in finally writes out the PDF and releases the file even when
			// font or paragraph setup throws.
			try {
			val font =
				PdfFontFactory.createFont(FontProgramFactory.createFont("STSong-Light", true), "UniGB-UCS2-H", true)
			val paragraph = Paragraph(data)
			//设置中文字体
			paragraph.setProperty(20, font)
			document.add(paragraph)
			} finally {
				document.close()
			}
		} catch (e: Exception) {
			e.printStackTrace()
			pathFlag = ""
		}
	}
	// pathFlag is cleared if PDF creation threw, so only a completed file is shared.
	if (pathFlag.isNotEmpty()) {
		fileHelper.launch(context, pathFlag)
	}
	//关闭窗口
	getViewModel().dismiss()
}
