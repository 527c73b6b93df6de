/*
 * Shows OCR text next to a pager of page images, either for a live camera session or for a file
 * loaded from storage. onCreate wires the click listeners and reads the intent extras and
 * ScannerApp's pending path and path list. It then takes one of two routes. In local mode it fills
 * OcrManager.results with FileEntry objects, builds a CropView per page and pages with
 * NewWordPageObserver. Otherwise it calls setupCameraObserver, which hooks
 * CameraViewModel.runState and the OcrManager callback. onClick dispatches by view id, and
 * isLocalMode decides whether leaving asks to save and whether saving is allowed.
 */
package com.valrobex.androidscanner.discern.activity

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.scanner.ScannerApp
import app.file.FileEntry
import app.cardtype.CardType
import app.cardtype.Constants
import com.valrobex.androidscanner.R
import com.valrobex.androidscanner.databinding.ActivityNewWordDiscernBinding
import com.valrobex.androidscanner.databinding.LayoutDiscernBottomBtnBinding
import com.valrobex.androidscanner.databinding.LayoutDiscernMoreBottomBtnBinding
import com.valrobex.base.activity.SaveSucceedActivity
import com.valrobex.base.activity.StatusBarActivity
import com.valrobex.base.adapt.MyViewAdapter
import com.valrobex.base.dialog.ContentSavaDialog
import com.valrobex.base.dialog.FileEditDialog
import com.valrobex.base.dialog.FileShareDialog
import com.valrobex.base.view.TabSwitch
import com.valrobex.base.view.camera.CropView
import com.valrobex.base.viewmodel.CameraViewModel
import dao.DaoHelper
import database.DiscernFileBean
import app.discern.ui.ActivityRefreshTask
import app.discern.ui.CaptureClickListener
import app.discern.ui.DiscernObserver
import app.discern.ui.NewWordPageObserver
import app.discern.ui.NewWordDiscernCallback
import app.discern.ui.NewWordTabSwitchListener
import app.path.DocumentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.LoadingDialog
import app.ocr.OcrManager
import navigation.DensityUtils
import payment.util.ImageStorage
import task.TaskRunner
import app.util.DeviceInfo
import toast.ToastUtil

class NewWordDiscernActivity : StatusBarActivity(), View.OnClickListener {
    /**
     * Zero-based index of the selected pager page, starting at DEFAULT_INDEX and updated by
     * PageChangeObserver.
     */
    @JvmField
    var currentPage = DEFAULT_INDEX
    /**
     * Assigned in onCreate before any use, by casting ScannerApp.pathList, so that value must be
     * an ArrayList or the cast throws.
     */
    lateinit var pagePaths: ArrayList<String>
    @JvmField
    var languageType: String? = null
    /**
     * Chooses which text field ocr_mode shows next: false shows feiId on the next click, true
     * shows nFeiId.
     */
    private var isTextMode = false
    @JvmField
    var currentPath: String? = null
    private var pagerAdapter: MyViewAdapter? = null
    /**
     * True when a stored file is viewed with text, or with no paths; back and save_local then just
     * close, and save_as_table does nothing.
     */
    private var isLocalMode = false
    @JvmField
    val pageViews = SparseArray<View>()

    // Inflates the layout and binds every required child view
    private val bindingLazy: ActivityNewWordDiscernBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_new_word_discern, null, false)
        // Set to each id before its lookup, so when a lookup returns null and run exits, it still
        // holds the id that failed.
        var missingId = R.id.save_line_text
        run bind@{
            val nameText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.discern_text
            val discernText = ViewBindings.findChildViewById<EditText>(rootView, missingId) ?: return@bind
            missingId = R.id.page_text
            val pageText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.save_as_table
            val saveText = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.bottom_btn_layout
            val bottomView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind
            val bottomButtons = LayoutDiscernBottomBtnBinding.bind(bottomView)
            missingId = R.id.more_bottom_btn_layout
            val moreBottomView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind
            val moreBottomButtons = LayoutDiscernMoreBottomBtnBinding.bind(moreBottomView)
            missingId = R.id.content_scroll
            val contentScroll = ViewBindings.findChildViewById<NestedScrollView>(rootView, missingId) ?: return@bind
            missingId = R.id.action_button
            val actionButton = ViewBindings.findChildViewById<ImageButton>(rootView, missingId) ?: return@bind
            missingId = R.id.tab_switch
            val tabSwitch = ViewBindings.findChildViewById<TabSwitch>(rootView, missingId) ?: return@bind
            missingId = R.id.save_local
            val backImage = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<ViewPager>(rootView, missingId) ?: return@bind
            missingId = R.id.preview_image
            val previewImage = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            // Reached only when every lookup succeeded; the root must be a LinearLayout or the
            // cast throws.
            return@lazy ActivityNewWordDiscernBinding(
                rootView as LinearLayout,
                nameText, discernText, pageText, saveText, bottomButtons, moreBottomButtons,
                contentScroll, actionButton, tabSwitch, backImage, viewPager, previewImage
            )
        }
        // Reached only after a failed lookup, turning the failing id into its resource name for
        // the exception text.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Loading dialog shown during handwriting recognition and while saving copies the scan
     * directory.
     */
    private val recognizerLazy by lazy { LoadingDialog(this) }

    /**
     * SessionFactory is the initializer function itself, so the first access returns
     * OcrManager.getInstance().
     */
    private val sessionLazy by lazy(SessionFactory)

    private val shareDialogLazy by lazy { FileShareDialog(this, 1) }

    /**
     * Save prompt shown on back or save_local when not in local mode.
     */
    private val saveDialogLazy by lazy {
        ContentSavaDialog(
            this,
            SaveResultCallback(this)
        )
    }

    val binding: ActivityNewWordDiscernBinding
        get() = bindingLazy

    val recognizer: LoadingDialog
        get() = recognizerLazy

    val sessionHolder: OcrManager
        get() = sessionLazy

    private val sharedFileDialog: FileShareDialog
        get() = shareDialogLazy
    /**
     * Builds a fresh adapter over pageViews on each call; in local mode it runs after the crop
     * views are added.
     */
    fun setViewAdapter() {
        pagerAdapter = MyViewAdapter(pageViews)
        binding.viewPager.adapter = pagerAdapter
        Log.d("LogUtils", "setViewAdapt------------->")
    }

    /**
     * Returns true once the activity is finishing or destroyed, so later callbacks can avoid
     * touching its views; only the finishing case is logged.
     */
    fun checkFinishing(): Boolean {
        if (this.isFinishing) {
            Log.e("LogUtils", "文字识别界面已销毁")
            return true
        }
        if (this.isDestroyed) return true
        return false
    }

    /**
     * Used on the camera route, and for a local file with paths but no text. The observer is bound
     * to this activity's lifecycle, and a new NewWordDiscernCallback replaces the session's
     * callback.
     */
    @SuppressLint("SetTextI18n")
    fun setupCameraObserver() {
        binding.actionButton.setOnClickListener(CaptureClickListener.PRIMARY_LISTENER)
        CameraViewModel.runState.observe(this, DiscernObserver(this, 0))
        val _binding = this.binding
        this.sessionHolder.callback =
            NewWordDiscernCallback(_binding, this)
    }

    /**
     * Stores a CropView under pageViewId, replacing any view at that key. If the file is gone it
     * shows a toast and calls finish(), which only requests closing, so the caller's loop keeps
     * running.
     */
    fun addCropView(path: String, pageViewId: Int) {
        if (File(path).exists()) {
            val cameraView = CropView(this)
            cameraView.setFilePath(path)
            pageViews.put(pageViewId, cameraView)
        } else {
            ToastUtil.showMessage(this, "检测到本地文件已删除")
            finish()
        }
    }

    /**
     * Does not call super: in camera mode leaving goes through the save dialog instead.
     */
    override fun onBackPressed() {
        if (this.isLocalMode) {
            this.finish()
        } else {
            saveDialogLazy.show()
        }
    }

    override fun onClick(mView: View) {
        when (mView.id) {
            // The dialog's callback writes the new name to both the title view and the current
            // entry; apply prefills it with the entry's current path and title.
            R.id.save_line_text -> {
                FileEditDialog(this) { bean ->
                    binding.titleText.setText(bean.name)
                    sessionHolder.getEntry()?.title = bean.name
                }
                    .apply {
                        val path = sessionHolder.getEntry()?.filePath
                        val name = sessionHolder.getEntry()?.title
                        action = "updateName"
                        title = "修改文件名"
                        fileName = name
                        filePath = path
                        show()
                    }
            }
            R.id.ocr_mode -> {
                // let runs on the nullable entry as well, so the mode flips even when the entry or
                // the chosen field is empty, leaving the old text shown.
                sessionHolder.getEntry().let {
                    if (isTextMode) {
                        if (it != null && !TextUtils.isEmpty(it.nFeiId)) {
                            binding.discernText.setText(it.nFeiId)
                        }
                        isTextMode = false
                    } else {
                        if (it != null && !TextUtils.isEmpty(it.feiId)) {
                            binding.discernText.setText(it.feiId)
                        }
                        isTextMode = true
                    }
                }
            }
            // In local mode setupCameraObserver was never called, so the callback is installed
            // here before the background task runs.
            R.id.hand_discern -> {
                Constants.imageExtensions
                recognizer.message = "手写识别中..."
                recognizer.showLoading()
                if (isLocalMode) {
                    val _binding = this.binding
                    sessionHolder.callback = NewWordDiscernCallback(_binding, this)
                }
                Log.i("LogUtils:", "手写识别 :$currentPath")
                TaskRunner.execute(ActivityRefreshTask(this, 0))
            }
            R.id.online_translate -> {
                // Passes the current editor text to the translation activity class given by
                // DensityUtils.translateActivity.
                val intent = Intent(this@NewWordDiscernActivity, DensityUtils.translateActivity)
                intent.putExtra("translate", binding.discernText.text.toString())
                this.startActivity(intent)
            }
            R.id.copy_text, R.id.file_copy -> {
                val input = binding.discernText.text.toString()
                val clipboard = ScannerApp.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Strips characters up to a space, which covers spaces and control characters,
                // from both ends before copying.
                val result = input.trim { it <= ' ' }
                clipboard.setText(result)
                ToastUtil.showMessage(this, "复制成功")
            }
            R.id.export_file, R.id.file_output -> {
                // Needs a current entry with a non-null title; the dialog gets the EditText
                // itself, not a copy of its text.
                sessionHolder.getEntry()?.let {
                    val shareDialogStorage =
                        this.sharedFileDialog
                    val shareTitle = it.title!!
                    val discernEdit =
                        this.binding.discernText
                    shareDialogStorage.fileName = shareTitle
                    shareDialogStorage.fileNameInput = discernEdit
                    shareDialogStorage.show()
                }
            }
            R.id.save_local -> {
                if (isLocalMode) {
                    finish()
                } else {
                    saveDialogLazy.show()
                }
            }
            R.id.save_as_table -> {
                val entry = sessionHolder.getEntry()
                // Saving runs only for a camera session with an entry. It needs runState to hold a
                // value, or the !! below throws.
                if (entry != null && !isLocalMode) {
                    val content = binding.discernText.text.toString()
                    val key = CameraViewModel.runState.value!!.key
                    val createTime = DeviceInfo.currentTime()
                    val holder = sessionHolder
                    val savedPath = holder.getServerHashId(DocumentManager.discernDir)
                    // The bean's text comes from the editor as shown, so edits made on screen are
                    // what get stored.
                    val fileBean = DiscernFileBean(
                        null,
                        entry.title,
                        content,
                        "文字识别",
                        savedPath,
                        sessionHolder.getMoreDiscernData(),
                        key,
                        createTime
                    )
                    // Set before the insert, so it stays set even when the insert fails.
                    ImageStorage.needRefresh = true
                    var saved = false
                    try {
                        DaoHelper.mDaoSession.discernFileBeanDao.insertOrReplace(fileBean)
                        saved = true
                    } catch (e: Exception) {
                        Log.e("LogUtils", "保存失败", e)
                        ToastUtil.showMessage(this, "保存失败")
                    }
                    // The directory copy and the success screen follow only after the database row
                    // was written.
                    if (saved) {
                        // lifecycleScope cancels this coroutine if the activity is destroyed, so a
                        // late copy result is then dropped.
                        lifecycleScope.launch(Dispatchers.Main) {
                            recognizer.showLoading()
                            var savePhotoResult = 0
                            withContext(Dispatchers.IO) {
                                val path = ScannerApp.getScanPath()
                                savePhotoResult = DocumentManager.copyDirectory(
                                    path,
                                    DocumentManager.discernDir
                                )
                            }
                            recognizer.hideLoading()
                            // A negative copy result only hides the loading dialog and leaves the
                            // screen open; zero or more opens the success screen.
                            if (savePhotoResult >= 0) {
                                // Only the part before the first "/#/" is passed on, e.g. "a/#/b"
                                // gives "a".
                                val filePathString =
                                    savedPath.split("/#/")
                                val intent =
                                    Intent(
                                        this@NewWordDiscernActivity,
                                        SaveSucceedActivity::class.java
                                    )
                                intent.putExtra("FilePathKey", filePathString[0])
                                intent.putExtra("UseCamera", "文字识别")
                                this@NewWordDiscernActivity.startActivity(intent)
                                finish()
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the lazy inflate, so a missing view fails at once.
        setContentView(binding.root)
        binding.apply {
            previewImage.setOnClickListener(this@NewWordDiscernActivity)
            titleText.setOnClickListener(this@NewWordDiscernActivity)
            statusText.setOnClickListener(this@NewWordDiscernActivity)
            bottomButtons.apply {
                secondButton.setOnClickListener(this@NewWordDiscernActivity)
                thirdButton.setOnClickListener(this@NewWordDiscernActivity)
                fourthButton.setOnClickListener(this@NewWordDiscernActivity)
                fifthButton.setOnClickListener(this@NewWordDiscernActivity)
                sixthButton.setOnClickListener(this@NewWordDiscernActivity)
                seventhButton.setOnClickListener(this@NewWordDiscernActivity)
            }
            moreBottomButtons.apply {
                secondButton.setOnClickListener(this@NewWordDiscernActivity)
                thirdButton.setOnClickListener(this@NewWordDiscernActivity)
            }
            tabSwitch.setTabClickCallBack(NewWordTabSwitchListener(this))
            tabSwitch.setTabTexts("图片", "文本")
        }
        languageType = intent.getStringExtra("LanguageTypeKey")
        currentPath = ScannerApp.pendingText
        pagePaths = ScannerApp.pathList as ArrayList<String>
        //查看本地文件
        if (intent.getStringExtra("localLoad") != null) {
            val fileName = intent.extras?.getString("fileName")
            val mText = intent.extras?.getString("fileData")
            val pathList = intent.extras?.getString("filePath")?.split("/#/")
            // Local mode applies when text was stored or no paths were given. Paths without text
            // fall to the else branch, which recognizes again through the camera flow.
            if (mText != null || pathList == null) {
                isLocalMode = true
                val lineText = intent.extras?.getString("lineHe")?.split("/#/")
                val dataList = ArrayList<FileEntry>()
                pagePaths.clear()
                if (pathList != null && pathList.isNotEmpty()) {
                    // Empty paths are skipped, but i still counts them, so ["a", "", "c"] gives
                    // crop views at keys 0 and 2 and a page total of 2.
                    for ((i, itPath) in pathList.withIndex()) {
                        if (!TextUtils.isEmpty(itPath)) {
                            val entry = FileEntry(itPath, fileName, "", "", 1, 28)
                            addCropView(itPath, i)
                            if (mText != null) entry.feiId = mText
                            if (lineText != null && !TextUtils.isEmpty(lineText[i]))
                                entry.index = lineText[i].toInt()
                            dataList.add(entry)
                            pagePaths.add(itPath)
                        }
                    }
                    ScannerApp.pendingText = pathList[0]
                    currentPath = pathList[0]
                    // The loaded entries replace the session's entries, so later title edits,
                    // saves and page scrolls use them.
                    // The session is taken first, as its first use clears the shared results.
                    val entries = sessionHolder.let { OcrManager.results }
                    entries.clear()
                    entries.addAll(dataList)
                }
                // pathList may be null here when only text was stored.
                CameraViewModel.runState.observe(this, NewWordPageObserver(this, pathList))
                this.binding.apply {
                    titleText.text = fileName
                    discernText.setText(mText)
                    // Runs after the crop views were added, so the adapter sees all pages.
                    setViewAdapter()
                    bottomButtons.apply {
                        // In local mode, two bottom buttons and the status text are hidden.
                        fifthButton.visibility = View.GONE
                        sixthButton.visibility = View.GONE
                    }
                    statusText.visibility = View.GONE
                }
            } else {
                // Replaces the list with only the non-empty paths rather than reusing ScannerApp's
                // list.
                pagePaths = ArrayList()
                for (itPath in pathList) {
                    if (itPath.isNotEmpty()) {
                        pagePaths.add(itPath)
                    }
                }
                currentPath = pathList[0]
                // Set before the observer is registered; LiveData hands the latest value to the
                // observer once the activity is started.
                CameraViewModel.instance.setRunState(CardType.DuoZhangTake)
                setupCameraObserver()
            }
            Log.i("LogUtils:", "加载本地数据")
        } else
            setupCameraObserver()
    }

    companion object {
        /**
         * Starting page index for currentPage.
         */
        const val DEFAULT_INDEX = 0
    }
}
