/*
 * Builds the PDF format conversion menu from a lazily inflated binding. onCreate gives each entry
 * its own listener, which receives this activity, the PDF picker class and an integer selector. It
 * then starts WpsConvertTask.instance on a new background thread.
 */
package com.cx.tool.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickHandler
import app.callback.FormatConversionClickListener
import app.callback.FormatConversionClickListener2
import app.callback.WpsConvertTask
import com.cx.tool.R
import com.cx.tool.databinding.ActivityFormatConversionBinding

/**
 * PDF format conversion: each entry opens the PDF picker with its conversion under PDF_TOOL_KEY.
 * The WPS conversion request runs once in the background when the screen opens.
 */
class FormatConversionActivity : MBaseActivity() {
    /**
     * The binding is lazy, so inflation happens on its first access, which is the setContentView
     * call in onCreate.
     */
    val binding: ActivityFormatConversionBinding by lazy {
        ActivityFormatConversionBinding().apply {
            rootLayout = layoutInflater.inflate(R.layout.activity_format_conversion, null, false) as ConstraintLayout
        }
    }

    companion object {
        const val REQUEST_CODE = 0
        const val key = 0
        const val classInit = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val picker = ChoiceConversionPdfActivity::class.java
        findViewById<View>(R.id.format_conversion_back)!!.setOnClickListener { finish() }
        // Word and PPT use the same listener type and are told apart by the trailing number. Excel
        // and image each use a different listener class with its own selector.
        findViewById<View>(R.id.format_conversion_word)!!.setOnClickListener(FormatConversionClickListener2(this, picker, 0))
        findViewById<View>(R.id.format_conversion_ppt)!!.setOnClickListener(FormatConversionClickListener2(this, picker, 1))
        findViewById<View>(R.id.format_conversion_excel)!!.setOnClickListener(ClickHandler(this, picker, 4))
        findViewById<View>(R.id.format_conversion_image)!!.setOnClickListener(FormatConversionClickListener(this, picker, 0))
        // A new plain Thread is started on every onCreate, so recreating the activity (for example
        // on rotation) starts the task again.
        Thread(WpsConvertTask.instance).start()
    }
}
