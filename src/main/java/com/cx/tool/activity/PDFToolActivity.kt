/*
 * Wires the PDF tool menu. Each tool entry gets a listener holding the same Ref.ObjectRef<String>,
 * this activity and the picker class, plus an integer that selects the entry within its listener
 * type. Back finishes the screen, and format conversion starts FormatConversionActivity directly.
 */
package com.cx.tool.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callback.PdfToolClickListener
import app.callback.PdfToolClickListener2
import app.callback.ToolMenuClickListener
import com.cx.tool.R
import ui.action.PdfLongImageExportListener
import kotlin.jvm.internal.Ref

/**
 * PDF tools: each entry opens the PDF picker (ChoiceConversionPdfActivity) with its tool name
 * under PDF_TOOL_KEY; format conversion has its own screen.
 */
class PDFToolActivity : MBaseActivity() {

    companion object {
        const val TOOL_KEY = 0
        const val toolKey = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_tool)
        // The tool picked last; every entry writes its name here before opening the picker
        val type = Ref.ObjectRef<String>()
        val picker = ChoiceConversionPdfActivity::class.java
        findViewById<View>(R.id.pdf_tool_back)!!.setOnClickListener { finish() }
        // Ref.ObjectRef gives every listener one shared mutable box, so a value written by one
        // listener is seen by all of them. Its element is null until a listener writes it.
        findViewById<View>(R.id.pdf_tool_long_image)!!.setOnClickListener(PdfLongImageExportListener(type, this, picker))
        // Listener types repeat with different selectors: the two PdfToolClickListener types take
        // 0 or 1, and ToolMenuClickListener takes 0 to 2.
        findViewById<View>(R.id.pdf_tool_sign)!!.setOnClickListener(PdfToolClickListener(type, this, picker, 1))
        findViewById<View>(R.id.pdf_tool_extract)!!.setOnClickListener(PdfToolClickListener2(type, this, picker, 0))
        findViewById<View>(R.id.pdf_tool_reduce)!!.setOnClickListener(PdfToolClickListener2(type, this, picker, 1))
        findViewById<View>(R.id.pdf_tool_encrypt)!!.setOnClickListener(ToolMenuClickListener(type, this, picker, 0))
        findViewById<View>(R.id.pdf_tool_pages)!!.setOnClickListener(ToolMenuClickListener(type, this, picker, 1))
        findViewById<View>(R.id.pdf_tool_watermark)!!.setOnClickListener(ToolMenuClickListener(type, this, picker, 2))
        findViewById<View>(R.id.pdf_tool_conversion)!!.setOnClickListener {
            // No extras are passed, so the conversion screen receives nothing from type.
            startActivity(Intent(activity, FormatConversionActivity::class.java))
        }
    }
}
