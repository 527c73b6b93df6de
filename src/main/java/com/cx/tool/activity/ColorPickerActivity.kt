package com.cx.tool.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.callback.ViewClickHandler
import app.imaging.ImageLoader
import com.cx.tool.R
import com.cx.tool.databinding.ActivityColorPackerBinding
import com.cx.tool.view.ColorPickerView
import ui.action.ColorPickerFinishListener

/**
 * Picks a colour from the photo under FilePathKey. Confirm hands it back as colorPickerKey with
 * result code 2; back closes without a result.
 */
class ColorPickerActivity : MBaseActivity() {
    val binding: ActivityColorPackerBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_color_packer, null, false)
        ActivityColorPackerBinding(view, view.findViewById<ColorPickerView>(R.id.color_picker)!!)
    }

    companion object {
        const val REQUEST_CODE = 1
        const val COLOR_FLAG = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val photoPath = intent.getStringExtra("FilePathKey")
        findViewById<View>(R.id.color_picker_back)!!.setOnClickListener(ColorPickerFinishListener(this))
        findViewById<View>(R.id.color_picker_confirm)!!.setOnClickListener(ViewClickHandler(binding, this, 0))
        if (photoPath == null) {
            return
        }
        loadData({
            val metrics = resources.displayMetrics
            ImageLoader.decodeSampled(photoPath, metrics.widthPixels, metrics.heightPixels)
        }) { bitmap: Bitmap? ->
            // Without a picture there is nothing to pick from; confirm then reports the failure
            if (bitmap != null) {
                binding.colorPicker.setImageBitmap(bitmap)
            }
        }
    }
}
