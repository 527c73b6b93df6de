/*
 * Wraps the single image at dialog.filePath into a one-page PDF with iText and shares it. The PDF
 * is written to DocumentManager.scannerDir as dialog.fileName plus ".pdf", after that directory is
 * ensured. Hiding the loading state, showing the share chooser and dismissing run on the main
 * thread, while the file work stays in the caller's context. If the output file cannot be opened,
 * the path is cleared, so sharing is skipped but the dialog is still dismissed.
 */
package app.popup

import androidx.core.content.FileProvider
import app.path.DocumentManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.itextpdf.io.image.ImageData
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import com.valrobex.base.dialog.FileShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.net.MalformedURLException

suspend fun shareOnePdf(dialog: FileShareDialog) {
        withContext(Dispatchers.Main) {
            dialog.getViewModel().hideLoading()
        }

        // For example, a scanner directory of /x/Scans and a file name of scan1 give
        // /x/Scans/scan1.pdf; this is a var because a FileNotFoundException resets it to empty.
        var pdfPath = StringBuilder()
            .append(DocumentManager.scannerDir)
            .append("/")
            .append(dialog.fileName)
            .append(".pdf")
            .toString()



        val parentDir = DocumentManager.scannerDir
        // PdfWriter opens the file at this path directly, so the directory must exist before it is
        // constructed.
        DocumentManager.ensureDirectory(parentDir)

        val sourceImagePath = dialog.filePath

        try {
            val pdfWriter: PdfWriter =
                PdfWriter(pdfPath)
            val pdfDocument = PdfDocument(pdfWriter)
            val document = Document(pdfDocument)
            try {
                val image: ImageData?
                image = try {
                    ImageDataFactory.create(sourceImagePath)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    null
                }
                document.add(Image(image))
            } catch (e: Exception) {
                runCatching { pdfWriter.close() }
                File(pdfPath).delete()
                throw e
            }
            // Closing the Document also closes the PdfDocument and writer, which completes the
            // file before it is shared.
            document.close()

            Log.d("LogUtils", "Image added ")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            pdfPath = ""
        }

        withContext(Dispatchers.Main){
            val context: Context = dialog.context
            // An empty path means the PDF could not be written
            if (!pdfPath.isNullOrEmpty()) {
                val sendIntent = Intent(Intent.ACTION_SEND)
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    File(pdfPath)
                )
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // Grants the app chosen in the chooser access to the content URI.
                sendIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sendIntent.setType("application/pdf")
                context.startActivity(Intent.createChooser(sendIntent, "Share"))
            }
            dialog.getViewModel().dismiss()
        }

}
