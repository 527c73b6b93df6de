/*
 * Shows the result of table recognition for one image: a downloaded xls file in a TbsReaderView
 * and the source image, with a tab switch between them. onCreate finds the source in one of two
 * places. It is either a stored record (recordId ≥ 0 and an extras path of the form "image/#/xls")
 * or ScannerApp.pendingText for a new image. loadTable then runs one sequence on a Main coroutine:
 * it shows the loading dialog, runs saveTable (which polls recognizeTable on IO and downloads the
 * xls), opens the file with openTableFile, and inserts or updates the DiscernFileBean record.
 * filePath and localPath are shared state that saveTable rewrites, so the later steps must run
 * only after it returns.
 */
package com.valrobex.androidscanner.discern.activity

import database.DiscernFileBean
import app.net.ocr.BaiduOcrClient
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsReaderView
import com.valrobex.androidscanner.R
import com.valrobex.androidscanner.databinding.ActivityTableDiscernBinding
import com.valrobex.base.activity.StatusBarActivity
import com.valrobex.base.dialog.X5LoadDialog
import com.valrobex.base.view.TabSwitch
import com.valrobex.base.viewmodel.CameraViewModel
import app.discern.ui.SharedValueSupplier
import app.discern.ui.TableDiscernCallback
import app.discern.ui.ClickDispatcher
import app.callback.ClickDispatcher as BindingClickHandler
import app.click.ViewClickHandler
import app.imaging.ImageLoader
import app.imaging.PrefsManager
import app.popup.LoadingDialog
import app.scanner.ScannerApp
import app.util.DeviceInfo
import dao.DaoHelper
import views.PoseUtils
import toast.ToastUtil
import app.path.DocumentManager
import payment.util.ImageStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TableDiscernActivity : StatusBarActivity() {
    companion object {
        const val LOAD_FLAG = 0
    }

    /**
     * Set when a stored record has no usable table file, so that loadTable updates the record
     * found by recordId instead of inserting a new one.
     */
    private var needsSave: Boolean = false
    private val bindingLazy = lazy { ActivityTableDiscernBinding.inflate(layoutInflater) }
    private var tableReaderView: TbsReaderView? = null
    /**
     * True when the activity was opened from a stored record whose image exists; it selects the
     * update path in loadTable over the insert path.
     */
    private var isLocalFile: Boolean = false
    private val showExportExcelKey = "showExportExcelIv"
    private val x5DialogLazy = lazy { X5LoadDialog(this) }
    private val activityLazy = lazy { this }
    private val viewModelLazy = lazy { LoadingDialog(this) }
    private val testFunctionKey = "testFunctionValue"
    private val alreadyShowEndKey = "alreadyShowEndValue"

    /**
     * Stays -1 when no id extra is passed; any value of 0 or more means a stored record is being
     * opened.
     */
    private var recordId: Long = -1
    private var filePath: String = ""
    private var downloadUrl: String = ""
    @JvmField
    var localPath: String = ""

    /**
     * Loops until recognizeTable gives a final answer. An empty string ends with an error toast,
     * "tableLoadNoEnd" means recognition is still running and the call is repeated with that
     * value, and anything else is used as the download URL. Runs on IO, so UI work goes through
     * showErrorMessage.
     */
    private suspend fun saveTable() {
        withContext(Dispatchers.IO) {
            //表格识别未完成时继续查询
            while (true) {
                downloadUrl = if (downloadUrl == "tableLoadNoEnd") {
                    BaiduOcrClient.recognizeTable("tableLoadNoEnd")
                } else {
                    BaiduOcrClient.recognizeTable(filePath)
                }
                if (downloadUrl.isEmpty()) {
                    showErrorMessage("网络错误")
                    break
                } else if (downloadUrl.isNotEmpty()) {
                    if ("tableLoadNoEnd" == downloadUrl) {
                        downloadUrl = "tableLoadNoEnd"
                        continue
                    }
                    Log.i("LogUtils:", "表格保存中，下载地址：$downloadUrl")
                    val fileName = "表格识别${DeviceInfo.timestamp()}.xls"
                    val saveDir = DocumentManager.scannerDir
                    var savePath = ""
                    var connection: HttpURLConnection? = null
                    try {
                        connection = URL(downloadUrl).openConnection() as HttpURLConnection
                        connection.connectTimeout = 5000
                        connection.setRequestProperty(
                            "User-Agent",
                            "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)"
                        )
                        val inputStream = connection.inputStream
                        val bytes = inputStream.use { BaiduOcrClient.readInputStream(it) }
                        val saveFolder = File(saveDir)
                        // mkdir creates only the last directory level, so the parent of scannerDir
                        // must already exist or the write below fails with an IOException.
                        if (!saveFolder.exists()) {
                            saveFolder.mkdir()
                        }
                        // On any IOException savePath ends up "", so localPath is empty and the
                        // copy and the record are skipped.
                        savePath = "$saveFolder${File.separator}$fileName"
                        val file = File(savePath)
                        val outputStream = FileOutputStream(file)
                        outputStream.use { it.write(bytes) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        savePath = ""
                    } finally {
                        connection?.disconnect()
                    }
                    localPath = savePath
                    // Only an absolute path counts as a finished download; otherwise filePath is
                    // left unchanged.
                    if (localPath.isNotEmpty() && localPath.startsWith("/")) {
                        val dirPath = ScannerApp.getScanPath()
                        // An image under the scan directory is copied into papersDir, and filePath
                        // is moved there under the same name. For example, "<scan>/a1.png" becomes
                        // "<papersDir>/a1.png".
                        if (filePath.startsWith(dirPath)) {
                            val scannerDir = DocumentManager.papersDir
                            DocumentManager.copyDirectory(dirPath, scannerDir)
                            var imageName = "新的图片"
                            val nameStart = filePath.lastIndexOf("/")
                            val nameEnd = filePath.lastIndexOf(".")
                            // Example: for "/scan/dir.v2/photo" the last "." comes before the last
                            // "/", so nameEnd < nameStart and the suffix falls back to ".jpg".
                            val suffix = if (nameEnd > nameStart) filePath.substring(nameEnd) else ".jpg"
                            try {
                                // When nameEnd is -1 or lies before nameStart, substring throws,
                                // the exception is caught, and the default name is kept, giving
                                // "新的图片.jpg".
                                imageName = filePath.substring(nameStart + 1, nameEnd)
                            } catch (e: Exception) {
                                Log.e("LogUtils", "文件名获取异常:$filePath")
                            }
                            if (!TextUtils.isEmpty(suffix)) {
                                imageName += suffix
                            }
                            filePath = "$scannerDir/$imageName"
                        }
                        Log.i("LogUtils:", "表格下载成功:$filePath")
                    }
                    // Any non-empty answer other than the sentinel ends the loop here, whether or
                    // not the download worked.
                    break
                } else {
                    showErrorMessage("服务器错误,请稍后重试")
                    break
                }
            }
        }
    }

    /**
     * saveTable calls this from the IO dispatcher, and toasts must be shown on the main thread.
     */
    private suspend fun showErrorMessage(message: String) {
        withContext(Dispatchers.Main) {
            ToastUtil.showMessage(getActivity(), message)
        }
    }

    fun getActivity(): TableDiscernActivity {
        return activityLazy.value
    }

    /**
     * Delegates to viewModelLazy, so the LoadingDialog is created on first use.
     */
    private val viewModel: LoadingDialog by viewModelLazy

    private fun getBinding(): ActivityTableDiscernBinding {
        return bindingLazy.value
    }

    /**
     * Adds the reader view and wires the click handlers, then launches the load sequence on Main.
     * saveTable switches to IO itself, so the steps after it see its updated paths.
     */
    private fun loadTable() {
        viewModel.message = getString(R.string.load_table_wait)
        tableReaderView = TbsReaderView(this) { _, _, _ -> }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        getBinding().tableContent.addView(tableReaderView, layoutParams)
        getBinding().backImage.setOnClickListener(ViewClickHandler(this, 22))
        getBinding().titleText.setOnClickListener(ClickDispatcher(this, 0))
        getBinding().leftText.setOnClickListener(BindingClickHandler(this, getBinding(), 9))
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.show()
            if (isLocalFile) {
                val builderStr = filePath
                // Stored paths look like "image/#/xls" or "image/#/xls/#/". For example,
                // "a.jpg/#/b.xls/#/" splits into ["a.jpg", "b.xls", ""], so index 1 is the table
                // file.
                val tempPathArray = builderStr.split("/#/")
                if (tempPathArray.size > 1) {
                    filePath = tempPathArray[0]
                    localPath = tempPathArray[1]
                    // If the table file is gone, it is downloaded again and the record is marked
                    // for update.
                    if (!File(localPath).exists()) {
                        needsSave = true
                        saveTable()
                    }
                } else if (tempPathArray.isNotEmpty()) {
                    filePath = tempPathArray[0]
                    needsSave = true
                    saveTable()
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.showMessage(getActivity(), "原文件不存在")
                    }
                }
            } else {
                saveTable()
            }
            // Runs after saveTable whatever its outcome, using the current localPath.
            openTableFile()
            //文件保存到数据库
            if (isLocalFile) {
                Log.d("LogUtils", "本地加载,不保存")
                //更新显示(保存表格用更新)
                if (needsSave) {
                    // Reloads the record by recordId; if it is null, nothing is written, although
                    // the success log still prints.
                    val discernFileBean = DaoHelper.mDaoSession.load(
                        DiscernFileBean::class.java,
                        recordId
                    )
                    if (discernFileBean != null) {
                        // The update format has no trailing separator, unlike the insert below;
                        // splitting either gives the same first two entries.
                        discernFileBean.filePath = filePath + "/#/" + localPath
                        ImageStorage.needRefresh = true
                        DaoHelper.mDaoSession.discernFileBeanDao.update(
                            discernFileBean
                        )
                    }
                    Log.d("LogUtils", "更新表格成功")
                }
            } else if (localPath.isNotEmpty() && filePath.isNotEmpty() && localPath.startsWith("/")) {
                //更新新保存
                val discernFileBean = DiscernFileBean()
                // A new record is inserted only when the download produced an absolute localPath.
                discernFileBean.fileName = "表格识别${DeviceInfo.timestamp()}"
                discernFileBean.createTime = DeviceInfo.deviceId()
                discernFileBean.filePath = "$filePath/#/${localPath}/#/"
                discernFileBean.discernType = CameraViewModel.runState.value?.key
                discernFileBean.useType = "表格识别"
                // Set on both paths whenever a record is written.
                ImageStorage.needRefresh = true
                try {
                    // Any exception from insertOrReplace is dropped, and the log line after it
                    // still runs.
                    DaoHelper.mDaoSession.discernFileBeanDao.insertOrReplace(
                        discernFileBean
                    )
                } catch (e: Exception) {
                }
                Log.d("LogUtils", "保存表格成功")
            }
            viewModel.dismiss()
            // After the loading dialog closes, if the X5 kernel cannot be loaded, X5LoadDialog is
            // asked to load it with TableDiscernCallback.
            if (!QbSdk.canLoadX5(ScannerApp.appContext)) {
                x5DialogLazy.value.ensureX5Loaded(
                    TableDiscernCallback(this@TableDiscernActivity),
                    SharedValueSupplier.INSTANCE
                )
            }
            val prefsManager = PrefsManager.getInstance()
            val tableOutIv = getBinding().tableOutIv
            // The export icon is shown once. An absent key shows it and stores
            // alreadyShowEndValue. "testFunctionValue" shows it and resets the key to "". On the
            // next launch "" shows it again and stores alreadyShowEndValue. alreadyShowEndValue
            // leaves the icon's visibility unchanged.
            if (prefsManager.contains(showExportExcelKey)) {
                val value = prefsManager.prefs.getString(showExportExcelKey, null)
                if (value == testFunctionKey) {
                    prefsManager.putString(showExportExcelKey, "")
                }
                if (value!!.isEmpty()) {
                    prefsManager.putString(showExportExcelKey, alreadyShowEndKey)
                }
                if (value != alreadyShowEndKey) {
                    tableOutIv.visibility = View.VISIBLE
                }
            } else {
                tableOutIv.visibility = View.VISIBLE
                prefsManager.putString(showExportExcelKey, alreadyShowEndKey)
            }
        }
    }

    fun openTableFile() {
        // The same localPath is passed under both keys the reader reads.
        val bundle = Bundle()
        bundle.putString("filePath", localPath)
        bundle.putString("tempPath", localPath)
        // preOpen reports whether the reader can open an xls file; nothing happens if the reader
        // view was never created.
        tableReaderView?.let { view ->
            val openSuccess = view.preOpen("xls", false)
            //打开表格
            if (openSuccess) {
                // On success the xls is opened and the image at filePath (which saveTable may have
                // moved to papersDir) is loaded into imageContent.
                view.openFile(bundle)
                getBinding().rightText.visibility = View.GONE
                //细节优化，表格加载中展示加载后的图片
                ImageLoader.load(
                    view.context,
                    filePath,
                    getBinding().imageContent
                )
            } else {
                // rightText is shown only when the reader cannot open the file.
                getBinding().rightText.visibility = View.VISIBLE
            }
            Log.i("LogUtils:", "表格预览结果: $openSuccess")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        //id查找
        intent.extras?.let {
            // A missing id extra leaves recordId at -1, which takes the new-recognition branch
            // below.
            recordId = it.getLong("id", -1)
        }
        if (recordId >= 0) {
            filePath = intent.extras?.getString("filePath") ?: ""
            if (filePath.isNotEmpty()) {
                val fileArray = filePath.split("/#/")
                // Only the image segment is checked here; a missing table file is handled later in
                // loadTable.
                if (fileArray.isNotEmpty() && File(fileArray[0]).exists()) {
                    isLocalFile = true
                    loadTable()
                } else {
                    ToastUtil.showMessage(getActivity(), "原文件不存在")
                    finish()
                }
            } else {
                ToastUtil.showMessage(getActivity(), "原文件不存在")
                finish()
            }
        } else {
            // If pendingText is null, onCreate returns here, so nothing loads and the tab
            // callbacks below are not installed.
            filePath = ScannerApp.pendingText ?: return
            loadTable()
        }
        getBinding().tabSwitch.setTabClickCallBack(object : TabSwitch.TabClickCallBack {
            override fun onFirstTabSelected() {
                PoseUtils.setVisible(getBinding().tableContent)
                PoseUtils.setGone(getBinding().imageContent)
            }

            override fun onSecondTabSelected() {
                PoseUtils.setVisible(getBinding().imageContent)
                PoseUtils.setGone(getBinding().tableContent)
            }
        })
        getBinding().tabSwitch.setTabTexts("图片", "表格")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading x5DialogLazy.value here creates the dialog if it was never used before.
        x5DialogLazy.value.loadRequested = true
        // Stops the reader view if loadTable created one.
        tableReaderView?.onStop()
    }
}
