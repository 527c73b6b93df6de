package com.cx.tool.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.callback.ClickDispatcher
import app.callback.ViewClickHandler
import app.imaging.ImageLoader
import app.popup.LoadingDialog
import app.scanner.ScannerApp
import com.cx.tool.R
import com.cx.tool.databinding.ActivityImageEnhanceBinding
import ui.task.ClickHandler

/**
 * Old-photo repair: shows the cropped photo (ScannerApp.pendingText) and lets the user pick how it
 * is repaired: 0 enhance, 1 colourize, 2 inpaint (selectedOption). Start sends it off and, on
 * success, opens EnhanceResultActivity.
 */
class ImageEnhanceActivity : MBaseActivity() {
    val binding: ActivityImageEnhanceBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_image_enhance, null, false)
        ActivityImageEnhanceBinding(
            view,
            view.findViewById<View>(R.id.image_enhance_repair)!!,
            view.findViewById<View>(R.id.image_enhance_colour)!!
        )
    }
    @JvmField
    var imagePath: String = ""
    @JvmField
    var selectedOption = 0
    private val enhanceOption: View by lazy { binding.root.findViewById<View>(R.id.image_enhance_option)!! }

    /** The same dialog as progressDialog, shown while the photo is repaired. */
    val loadingDialog: LoadingDialog
        get() = progressDialog

    companion object {
        const val REQUEST_CODE = 0
        const val ENHANCE_CODE = 0
        const val classInit = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        imagePath = ScannerApp.pendingText
        findViewById<View>(R.id.image_enhance_back)!!.setOnClickListener { finish() }
        enhanceOption.setOnClickListener {
            clearSelected()
            selectedOption = 0
            enhanceOption.isSelected = true
        }
        binding.tabView.setOnClickListener(ViewClickHandler(this, binding, 6))
        binding.optionTab.setOnClickListener(ClickDispatcher(this, binding, 2))
        findViewById<View>(R.id.image_enhance_start)!!.setOnClickListener(ClickHandler(this, 5))
        enhanceOption.isSelected = true
        showSelection()
        loadData({
            val metrics = resources.displayMetrics
            ImageLoader.decodeSampled(imagePath, metrics.widthPixels, metrics.heightPixels)
        }) { bitmap: Bitmap? ->
            findViewById<ImageView>(R.id.image_enhance_photo)!!.setImageBitmap(bitmap)
        }
    }

    /**
     * Clears the choice; the caller then marks its own option selected.
     */
    fun clearSelected() {
        enhanceOption.isSelected = false
        binding.tabView.isSelected = false
        binding.optionTab.isSelected = false
        // The newly selected option is marked after this returns, so it is shown on the next frame
        binding.root.post { showSelection() }
    }

    fun resetEnhanceState() = clearSelected()

    fun resetEnhance() = clearSelected()

    private fun showSelection() {
        listOf(enhanceOption, binding.tabView, binding.optionTab).forEach {
            it.setBackgroundColor(if (it.isSelected) Color.parseColor("#3019DB99") else Color.TRANSPARENT)
        }
    }
}
