package com.cx.tool.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Switch
import app.callback.LongImageCheckedListener
import app.callback.PdfLongImageSaveClickListener
import app.path.DocumentManager
import app.scanner.ScannerApp
import com.cx.tool.R
import com.cx.tool.databinding.ActivityPdfLongImageBinding
import ui.action.SwitchToggleListener
import java.io.File

/**
 * Shows the PDF's pages stitched into one long picture (left by ChoiceConversionPdfActivity in the
 * bitmap cache under PDF_TOOL_KEY). The switch lays the watermark under it; save writes the plain
 * picture, or the watermarked one when the box is ticked, and shares it.
 */
class PDFLongImageActivity : MBaseActivity() {
    val binding: ActivityPdfLongImageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_pdf_long_image, null, false)
        val image = view.findViewById<ImageView>(R.id.pdf_long_image_view)!!
        val switch = view.findViewById<Switch>(R.id.pdf_long_image_switch)!!
        ActivityPdfLongImageBinding(
            view, view.findViewById<CheckBox>(R.id.pdf_long_image_check)!!, image, image,
            view.findViewById<ScrollView>(R.id.pdf_long_image_scroll)!!, switch, switch
        )
    }
    /** The picture with the watermark under it, made the first time the switch is turned on. */
    @JvmField
    var longBitmap: Bitmap? = null
    /** Maps the watermark's crop into the picture; the picture is drawn unscaled. */
    @JvmField
    val imageMatrix = Matrix()

    companion object {
        const val LONG_IMAGE_KEY = 0
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        findViewById<View>(R.id.pdf_long_image_back)!!.setOnClickListener { finish() }
        val bitmap: Bitmap? = ScannerApp.bitmapCache.get("PDF_TOOL_KEY")
        if (bitmap == null) {
            finish()
            return
        }
        binding.imageView.setImageBitmap(bitmap)
        findViewById<View>(R.id.pdf_long_image_watermark_row)!!.setOnClickListener(SwitchToggleListener(binding))
        binding.switchView.setOnCheckedChangeListener(LongImageCheckedListener(this, binding, bitmap))
        val savePath = DocumentManager.scannerDir + File.separator + "PDF长图" + System.currentTimeMillis() + ".jpg"
        findViewById<View>(R.id.pdf_long_image_save)!!
            .setOnClickListener(PdfLongImageSaveClickListener(this, binding, bitmap, savePath))
    }
}
