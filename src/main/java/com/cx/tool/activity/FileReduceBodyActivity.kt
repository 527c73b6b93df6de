package com.cx.tool.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callback.ClickHandler
import app.click.ClickDispatcher
import com.cx.tool.R

/**
 * Result of PDF slimming: how much the size changed (PDF_TOOL_KEY) and where the new PDF is
 * (FilePathKey), with a button to share it.
 */
class FileReduceBodyActivity : MBaseActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_reduce_body)
        val difference = intent.getStringExtra("PDF_TOOL_KEY") ?: "0B"
        val path = intent.getStringExtra("FilePathKey")
        findViewById<TextView>(R.id.file_reduce_size)!!.text = "文件大小变化：$difference"
        findViewById<TextView>(R.id.file_reduce_path)!!.text = path ?: ""
        findViewById<View>(R.id.file_reduce_back)!!.setOnClickListener(ClickDispatcher(this, 1))
        findViewById<View>(R.id.file_reduce_share)!!.setOnClickListener(ClickHandler(this, path, 3))
    }
}
