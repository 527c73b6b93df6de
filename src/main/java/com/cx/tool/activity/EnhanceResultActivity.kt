package com.cx.tool.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.callback.BitmapSaveAction
import app.callback.CancelAction
import app.callback.ClickHandler
import app.callback.EnhanceResultShowTask
import app.callback.EnhanceResultTask
import app.imaging.ImageLoader
import app.path.DocumentManager
import app.scanner.ScannerApp
import com.cx.tool.R
import com.cx.tool.databinding.ActivityEnhanceResultBinding
import dao.DaoHelper
import database.DiscernFileBean
import payment.util.ImageStorage
import ui.action.EnhanceResultClickListener
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows a repaired old photo. EnhanceResultKey "showResult" takes the repair from the bitmap cache
 * (XIU_FU_TU) and the original from ScannerApp.pendingText; "LOCAL" reopens a saved one, whose
 * filePath holds the repaired and the original picture joined by "/#/". The result tab shows the
 * repair, the compare tab the original; save keeps the repair in my documents.
 */
class EnhanceResultActivity : MBaseActivity() {
    val binding: ActivityEnhanceResultBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_enhance_result, null, false)
        val option = view.findViewById<View>(R.id.enhance_result_option)!!
        ActivityEnhanceResultBinding(view, option, option, view.findViewById<View>(R.id.enhance_result_tab)!!)
    }
    private var resultBitmap: Bitmap? = null
    private var originalBitmap: Bitmap? = null
    private var originalPath: String = ""
    private val imageView: ImageView by lazy { binding.root.findViewById<ImageView>(R.id.enhance_result_image)!! }

    companion object {
        const val REQUEST_CODE = 0
        const val value = 0

        /** Start of a save: shows the progress dialog. */
        @JvmStatic
        fun updateResult(activity: EnhanceResultActivity) {
            activity.progressDialog.setMessage("保存中...")
            activity.progressDialog.show()
        }

        @JvmStatic
        fun saveResult(activity: EnhanceResultActivity) = updateResult(activity)

        /** A save that failed: closes the progress dialog and says so. */
        @JvmStatic
        fun refreshResult(activity: EnhanceResultActivity) {
            activity.progressDialog.dismiss()
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        findViewById<View>(R.id.enhance_result_back)!!.setOnClickListener { finish() }
        val saveButton = findViewById<View>(R.id.enhance_result_save)!!
        binding.tabView.setOnClickListener(ClickHandler(this, binding, 2))
        binding.optionSecond.setOnClickListener(EnhanceResultClickListener(this, binding))
        val local = intent.getStringExtra("EnhanceResultKey") == "LOCAL"
        var resultPath: String? = null
        if (local) {
            // Already in my documents, so there is nothing to save
            saveButton.visibility = View.GONE
            val paths = (intent.extras?.getString("filePath") ?: "").split("/#/").filter { it.isNotEmpty() }
            resultPath = paths.getOrNull(0)
            originalPath = paths.getOrNull(1) ?: ""
        } else {
            resultBitmap = ScannerApp.bitmapCache.get("XIU_FU_TU")
            originalPath = ScannerApp.pendingText
            saveButton.setOnClickListener {
                val bitmap = resultBitmap ?: return@setOnClickListener
                startEnhanceFlow(
                    EnhanceResultTask(this), BitmapSaveAction(this, bitmap),
                    CancelAction(this), EnhanceResultShowTask(this)
                )
            }
        }
        loadData({
            val metrics = resources.displayMetrics
            val result = resultPath?.let { ImageLoader.decodeSampled(it, metrics.widthPixels, metrics.heightPixels) }
            val original = if (File(originalPath).exists())
                ImageLoader.decodeSampled(originalPath, metrics.widthPixels, metrics.heightPixels) else null
            Pair(result, original)
        }) { (result, original) ->
            if (result != null) {
                resultBitmap = result
            }
            originalBitmap = original
            // Opens on the result tab
            resetSelection()
            binding.tabView.isSelected = true
            setTabStyle(R.mipmap.tab_option_selected, R.mipmap.tab_unselected)
        }
    }

    /** Runs a save: start on the main thread, save off it, then done or fail. */
    fun startEnhanceFlow(start: Function0<*>, save: Function0<*>, done: Function0<*>, fail: Function0<*>) {
        syncRun({ start.invoke() }, { save.invoke() == true }, { done.invoke() }, { fail.invoke() })
    }

    fun runTasks(start: Function0<*>, save: Function0<*>, done: Function0<*>, fail: Function0<*>) =
        startEnhanceFlow(start, save, done, fail)

    /** Clears both tabs; the caller then selects one. */
    fun resetSelection() {
        binding.tabView.isSelected = false
        binding.optionTab.isSelected = false
    }

    fun clearSelected() = resetSelection()

    fun resetOptions() = resetSelection()

    fun refreshView() = resetSelection()

    /**
     * Gives the selected tab the icon selectedIcon and the other one otherIcon, and shows the
     * repair on the result tab or the original on the compare tab.
     */
    fun setTabStyle(selectedIcon: Int, otherIcon: Int) {
        val resultTab = binding.tabView.isSelected
        (binding.tabView as ImageView).setImageResource(if (resultTab) selectedIcon else otherIcon)
        (binding.optionTab as ImageView).setImageResource(if (resultTab) otherIcon else selectedIcon)
        imageView.setImageBitmap(if (resultTab) resultBitmap else originalBitmap ?: resultBitmap)
    }

    fun switchImages(selectedIcon: Int, otherIcon: Int) = setTabStyle(selectedIcon, otherIcon)

    fun applyEnhance(selectedIcon: Int, otherIcon: Int) = setTabStyle(selectedIcon, otherIcon)

    fun overrideTransition(selectedIcon: Int, otherIcon: Int) = setTabStyle(selectedIcon, otherIcon)

    /**
     * Writes the repaired photo into the discern folder and records it, with the original, in my
     * documents. recycle drops the bitmap afterwards. Returns whether it was written.
     */
    fun processBitmap(bitmap: Bitmap, recycle: Boolean): Boolean {
        DocumentManager.ensureDirectory(DocumentManager.discernDir)
        val time = Date()
        val file = File(DocumentManager.discernDir, "老照片修复" + time.time + ".jpg")
        val written = try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (recycle) {
            bitmap.recycle()
        }
        if (!written) {
            return false
        }
        val bean = DiscernFileBean()
        bean.fileName = "老照片修复" + SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(time)
        bean.useType = "老照片修复"
        bean.filePath = file.absolutePath + "/#/" + originalPath + "/#/"
        bean.discernType = "danZ_WD"
        bean.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time)
        ImageStorage.needRefresh = true
        return try {
            DaoHelper.mDaoSession.discernFileBeanDao.insertOrReplace(bean)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun saveBitmap(bitmap: Bitmap, recycle: Boolean): Boolean = processBitmap(bitmap, recycle)
}
