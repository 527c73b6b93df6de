/*
 * Builds one PDF from the image paths in ScannerApp.pathList and offers it through the system
 * share chooser. Loading is hidden on the main thread first. PdfBuilder then merges the images in
 * the caller's context, under the dialog's file name. The share intent and the dismissal run back
 * on the main thread.
 */
package app.popup

import androidx.core.content.FileProvider
import app.path.PdfBuilder
import app.scanner.ScannerApp
import android.content.Context
import android.content.Intent
import com.valrobex.base.dialog.FileShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ImageItem
import java.io.File

internal suspend fun shareImagePdf(dialog: FileShareDialog) {
    withContext(Dispatchers.Main) {
        dialog.getViewModel().hideLoading()
    }

    // Prepare the image file list
    val imageList: ArrayList<ImageItem> = ArrayList()
    // imageList keeps the order of ScannerApp.pathList.
    for (path in ScannerApp.pathList) {
        imageList.add(ImageItem(path))
    }

    // Generate the PDF file
    val outputPath = PdfBuilder(dialog.fileName)
        .mergeImages(imageList)

    withContext(Dispatchers.Main) {
        val context: Context = dialog.context
        if (outputPath != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // FileProvider throws if no provider is declared for this authority (the package name
            // plus ".fileprovider") or if that provider does not cover the output path.
            val contentUri = FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider", File(outputPath)
            )
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.setType("application/pdf")
            context.startActivity(Intent.createChooser(shareIntent, "Share"))
        }
        // Runs whether or not a path came back, so the dialog closes even when nothing is shared.
        dialog.getViewModel().dismiss()
    }
}
