/*
 * Routes clicks from many screens to small handlers: each ClickDispatcher stores a target object
 * and an integer action, and onClick casts the target to the type that action expects, then
 * finishes, dismisses, navigates, edits or submits through it. Most branches are one or two calls
 * on the target. Action 21 builds an MD5-signed form and posts it asynchronously with OkHttp, and
 * FeedbackResponseCallback handles the reply. Because the cast runs at click time, a listener
 * built with a mismatched target and action throws ClassCastException only when clicked, and any
 * action outside 0 to 28 falls through to the ScanResultActivity branch.
 */
package app.click

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import com.cx.tool.R
import com.google.gson.Gson
import app.feedback.ui.FeedbackResponseCallback
import util.AppUtils
import app.login.ui.SendCodeCallback
import app.net.AccountApi
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import app.util4.SpUtils
import app.ruler.listener.RangingHeightListener
import app.ruler.listener.RangingResultFinishAction
import app.ruler.listener.ResultHelpAction
import sign.EntryComparator
import app.files.RequestCameraForRangingAction
import callbacks.Callback2
import com.cx.tool.activity.scan.FileScannerActivity
import ui.task.ResultDispatcher
import util.toast
import com.baidu.camera.ui.crop.ItemTestFunctionView
import com.cx.tool.activity.ColorPickerActivity
import com.cx.tool.activity.FileReduceBodyActivity
import com.cx.tool.activity.ImageAddLabelActivity
import com.cx.tool.activity.ImageBeWordActivity
import com.cx.tool.activity.OnLineHelpActivity
import com.cx.tool.databinding.ActivityAddTextBinding
import com.cx.tool.databinding.ActivityPdfLongImageBinding
import com.cx.tool.dialog.FileShareDialog
import com.cx.tool.dialog.LabelDialog
import com.cx.tool.dialog.UpFileNameDialog
import com.cx.tool.view.scan.SingleTouchView
import com.cx.translate.activity.MTranslateActivity
import com.ixravo.module_ruler.ui.activity.CalibrationActivity
import com.ixravo.module_ruler.ui.activity.CoinProofreadActivity
import com.ixravo.module_ruler.ui.activity.RangingActivity
import com.ixravo.module_ruler.ui.activity.RangingResultActivity
import com.ixravo.module_ruler.ui.activity.RulerActivity
import com.ixravo.module_ruler.ui.activity.RulerProofreadActivity
import com.ixravo.module_ruler.ui.dialog.RangingErrorDialog
import com.ixravo.module_ruler.ui.dialog.TallDialog
import com.ixravo.module_ruler.ui.fragment.RangingHelpFragment2
import com.valrobex.androidscanner.FeedBackActivity
import com.valrobex.androidscanner.ad.ui.BackDialog
import com.valrobex.androidscanner.common.entity.LoginBean
import com.valrobex.androidscanner.databinding.ActivityBindPhoneBinding
import com.valrobex.androidscanner.databinding.FragmentToolsBinding
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity
import com.valrobex.androidscanner.moudle.guide.GuideActivity
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity
import com.valrobex.androidscanner.moudle.login.module.BindVM
import com.valrobex.androidscanner.moudle.main.NewFileFragment
import com.valrobex.androidscanner.moudle.main.ToolsFragment
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Click listener shared by many screens: [action] selects the handler and [target] is the object it works on.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The clicked view is never read; only the action and target passed to the constructor decide
     * what happens.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The item view's context is finished only when it is an Activity; any other
                // context makes the click do nothing.
                val itemView = target as ItemTestFunctionView
                val context = itemView.context
                if (context is Activity) {
                    context.finish()
                }
            }
            1 -> {
                val fileReduceBodyActivity = target as FileReduceBodyActivity
                fileReduceBodyActivity.finish()
            }
            2 -> {
                val activityAddTextBinding = target as ActivityAddTextBinding
                val paletteView = activityAddTextBinding.paletteView
                // Redo moves the newest redoList entry to the end of drawingList, so with redoList
                // [a, b] one click leaves [a] and appends b. An empty redo list leaves everything
                // unchanged and the listener is not called.
                val size = paletteView.redoList.size
                if (size > 0) {
                    val removeAt = paletteView.redoList.removeAt(size - 1)
                    paletteView.drawingList.add(removeAt)
                    // The flag is set before refresh so the redraw sees the change.
                    paletteView.hasDrawing = true
                    paletteView.refresh()
                    // The listener is optional and is notified only after the view has refreshed.
                    paletteView.listener?.onChanged()
                }
            }
            3 -> {
                val imageAddLabelActivity = target as ImageAddLabelActivity
                val photoPath = imageAddLabelActivity.photoPath

                // The photo path travels under "FilePathKey", and request code 1 is the code the
                // activity's result handler receives back.
                val intent = Intent()
                intent.setClass(imageAddLabelActivity, ColorPickerActivity::class.java)
                intent.putExtra("FilePathKey", photoPath)
                imageAddLabelActivity.startActivityForResult(intent, 1)
            }
            4 -> {
                val imageBeWordActivity = target as ImageBeWordActivity
                imageBeWordActivity.finish()
            }
            5 -> {
                // nothing to do beyond checking the target type
                target as OnLineHelpActivity
            }
            6 -> {
                val activityPdfLongImageBinding = target as ActivityPdfLongImageBinding
                // Flipping the checked state goes through setChecked, so any checked-change
                // listener on the switch fires just as it would for a direct tap.
                activityPdfLongImageBinding.switchView.isChecked = !activityPdfLongImageBinding.switchView.isChecked
            }
            7 -> {
                val singleTouchView = target as SingleTouchView
                // This only leaves edit mode; clicking a view that is not editable does nothing,
                // so this handler never turns editing on.
                if (singleTouchView.isEditable) {
                    singleTouchView.setEditable(false)
                }
            }
            8 -> {
                val fileShareDialog = target as FileShareDialog
                fileShareDialog.dismiss()
            }
            9 -> {
                val labelDialog = target as LabelDialog
                // The dialog is dismissed first and the cancel listener is told afterwards.
                labelDialog.dismiss()
                labelDialog.listener.onCancel()
            }
            10 -> {
                val upFileNameDialog = target as UpFileNameDialog
                val newFileName = upFileNameDialog.findViewById<EditText>(R.id.et_up_file_name).text.toString()
                // An empty name changes nothing and leaves the dialog open.
                if (newFileName.isNotEmpty()) {
                    val targetFilePath = upFileNameDialog.filePath
                    if (targetFilePath != null) {
                        // The directory keeps its trailing slash: "/a/b/c.pdf" gives "/a/b/", and
                        // the new name "d" makes "/a/b/d". A path with no slash gives index -1, so
                        // the prefix is empty and the new path is just the name.
                        val lastIndexOf = targetFilePath.lastIndexOf("/")
                        val substring = upFileNameDialog.filePath!!.substring(0, lastIndexOf + 1)
                        val newFilePath = substring + newFileName
                        val onUpFileNameResult = upFileNameDialog.listener
                        if (onUpFileNameResult != null) {
                            // The listener must be a ResultDispatcher whose target is a
                            // FileScannerActivity; any other listener type throws here.
                            // newFilePath is only logged, while the activity receives only the
                            // bare name.
                            val fileScannerActivity = (onUpFileNameResult as ResultDispatcher).target as FileScannerActivity
                            Log.i("LogUtils:", "newFilePath:" + newFilePath)
                            fileScannerActivity.fileName = newFileName
                            fileScannerActivity.titleText.setText(newFileName)
                        }
                    }
                    // The dialog closes whenever the name is non-empty, even if filePath or the
                    // listener is null.
                    upFileNameDialog.dismiss()
                }
            }
            11 -> {
                // Generic finish for any Activity target.
                val activity = target as Activity
                activity.finish()
            }
            12 -> {
                val translateActivity = target as MTranslateActivity
                translateActivity.run {
                    // The reset button is hidden in both cases; with text present, translate
                    // starts after the status label is set, and otherwise only the label changes.
                    resetScanButton.visibility = View.GONE
                    val image = translateText
                    if (image != null) {
                        translatedTextView.text = "识别中..."
                        translate(image)
                    } else {
                        translatedTextView.text = "无翻译内容"
                    }
                }
            }
            13 -> {
                val calibrationActivity = target as CalibrationActivity
                // Request code 1 tags the result coming back from RulerProofreadActivity.
                calibrationActivity.startActivityForResult(
                    Intent(
                        calibrationActivity,
                        RulerProofreadActivity::class.java
                    ), 1
                )
            }
            14 -> {
                val coinProofreadActivity = target as CoinProofreadActivity
                coinProofreadActivity.coinTypeWindow.apply {
                    // The coin type popup opens below the anchor view held by the same window
                    // object.
                    popupWindow.showAsDropDown(anchorView)
                }
            }
            15 -> {
                val rangingActivity = target as RangingActivity
                // RangingHeightListener, bound to this activity, receives the height entered in
                // the dialog.
                TallDialog(rangingActivity, RangingHeightListener(rangingActivity)).show()
            }
            16 -> {
                val rangingResultActivity = target as RangingResultActivity
                // The error dialog gets two actions bound to the result activity: one for help and
                // one that finishes.
                RangingErrorDialog(
                    rangingResultActivity,
                    ResultHelpAction(rangingResultActivity), RangingResultFinishAction(rangingResultActivity)
                ).show()
            }
            17 -> {
                val rulerActivity = target as RulerActivity
                // Request code 123 tags the result coming back from CalibrationActivity.
                rulerActivity.startActivityForResult(
                    Intent(rulerActivity, CalibrationActivity::class.java),
                    123
                )
            }
            18 -> {
                val rangingErrorDialog = target as RangingErrorDialog
                rangingErrorDialog.dismiss()
            }
            19 -> {
                val tallDialog = target as TallDialog
                tallDialog.dismiss()
            }
            20 -> {
                val rangingHelpFragment2 = target as RangingHelpFragment2
                // The fragment's listener is an optional function; when it is null the click does
                // nothing.
                rangingHelpFragment2.let {
                    rangingHelpFragment2.listener?.let {
                        it()
                    }
                }
            }
            21 -> {
                val feedBackActivity = target as FeedBackActivity
                feedBackActivity.run {
                    // Empty feedback text shows a toast and sends no request.
                    if (binding.body.text.isEmpty()) {
                        Toast.makeText(this, "提交内容不可为空", Toast.LENGTH_SHORT).show()
                    } else {
                        var userId = 0
                        // The user id comes from the "loginBean" JSON stored in the "login"
                        // preferences; an empty stored string leaves it at 0.
                        val loginString = SpUtils.getInstance("login").preferences.getString("loginBean", "")
                        if (loginString != "") {
                            userId =
                                Gson().fromJson(loginString, LoginBean::class.java).data.id
                        }

                        // An id of 0, whether nothing was stored or the stored id was 0, is
                        // replaced by 111.
                        userId = if (userId == 0) {
                            111
                        } else {
                            userId
                        }

                        // These six fields are both signed and sent.
                        val signt = HashMap<String, String>()
                        signt["user_id"] = userId.toString()
                        signt["content"] = binding.body.text.toString()
                        signt["wx_qq"] =
                            binding.wx.text.toString() + "--" + binding.qq.text.toString()
                        signt["user_system"] = "1"
                        signt["user_package"] = this.application.packageName
                        signt["package_chn"] = "天王星扫描仪"

                        //图片集合
                        val FileKey = HashMap<String, String>()
                        // Image URLs are added only when non-empty, and they go into the form but
                        // not into the signature.
                        if (firstImageUrl != "") {
                            FileKey["img_one"] = firstImageUrl
                        }
                        if (secondImageUrl != "") {
                            FileKey["img_two"] = secondImageUrl
                        }
                        val time = System.currentTimeMillis() / 1000
                        // This string serves only as the start of the signed text: prefix,
                        // timestamp in seconds, suffix and a path.
                        val url = signPrefix + time + signSuffix + "public/feedback"

                        // the parameter values, ordered by EntryComparator, are appended to the signed text
                        var sortedValues: String? = null
                        if (signt.isNotEmpty()) {
                            val sortedMap = LinkedHashMap<String, String>()
                            val entries = ArrayList<Map.Entry<String, String>>(signt.entries)
                            // EntryComparator sets the order, and the LinkedHashMap keeps it, so
                            // the signature depends on that comparator.
                            Collections.sort(entries, EntryComparator())
                            for (entry in entries) {
                                sortedMap[entry.key] = entry.value
                            }
                            val joined = StringBuilder()
                            for (value in sortedMap.values) {
                                joined.append(value)
                            }
                            // Values are joined with no separators and without their keys, so
                            // values "1" and "abc" give "1abc".
                            sortedValues = "" + joined
                        }
                        val signSource = url + sortedValues

                        // lower-case hex MD5 of the signed text, empty if it cannot be computed
                        var md5 = ""
                        if (!TextUtils.isEmpty(signSource)) {
                            try {
                                // Kotlin's toByteArray encodes as UTF-8, so the digest covers the
                                // UTF-8 bytes of url plus sortedValues.
                                val bytes = MessageDigest.getInstance("MD5").digest(signSource.toByteArray())
                                var hex = ""
                                for (b in bytes) {
                                    // Masking with 0xff turns the signed byte into 0 to 255, and
                                    // one-digit results are padded, so 0x0a becomes "0a" and the
                                    // digest always gives 32 hex characters.
                                    var part = Integer.toHexString(b.toInt() and 0xff)
                                    if (part.length == 1) {
                                        part = "0$part"
                                    }
                                    hex += part
                                }
                                md5 = hex
                            } catch (e: NoSuchAlgorithmException) {
                                e.printStackTrace()
                            }
                        }

                        val signs = HashMap<String, String>()
                        // The timestamp sent here is the same value embedded in the signed text,
                        // so both sides see one time.
                        signs[timeKey] = time.toString()
                        signs[signKey] = md5

                        // Later putAll calls overwrite earlier keys, so a field name equal to
                        // timeKey or signKey would replace that value.
                        signs.putAll(signt)
                        signs.putAll(FileKey)

                        val client = OkHttpClient()
                        val formBuilder = FormBody.Builder()

                        for ((key, value) in signs) {
                            formBuilder.add(key, value)
                        }
                        // The form is posted to baseUrl plus this path, which is a different path
                        // string from the one used in the signed text.
                        val build = Request.Builder().url(baseUrl + "/manysmall/public/addvice")
                            .post(formBuilder.build())
                            .build()
                        // enqueue returns at once and the callback runs on an OkHttp thread; each
                        // click builds a new client.
                        client.newCall(build)
                            .enqueue(FeedbackResponseCallback(this))
                    }
                }
            }
            22 -> {
                val backDialog = target as BackDialog
                // The owning activity is finished before the dialog itself is dismissed.
                backDialog.activity.finish()
                backDialog.dismiss()
            }
            23 -> {
                val cardDiscernActivity = target as CardDiscernActivity
                cardDiscernActivity.binding.run {
                    // Emptiness is checked before trimming, so text made only of spaces passes the
                    // check and copies an empty string; the trim drops every character up to and
                    // including space.
                    etResult.text.toString().let {
                        if (it.isNotEmpty()) {
                            (cardDiscernActivity.mContext.getSystemService(
                                Context.CLIPBOARD_SERVICE
                            ) as ClipboardManager).text = it.trim { c -> c <= ' ' }
                            cardDiscernActivity.mContext.toast("复制成功!")
                        } else {
                            cardDiscernActivity.mContext.toast("没有可复制的文本!")
                        }
                    }
                }
            }
            24 -> {
                val guideActivity = target as GuideActivity
                guideActivity.goToMain()
            }
            25 -> {
                val activity = target as BindPhoneActivity
                val et = activity.viewModel as BindVM
                // The !! throws if the account field is null. Any number of 11 or more characters
                // is accepted, and shorter ones only show a toast.
                val phone = et.account.get()!!
                if (phone.length < 11) {
                    Toast.makeText(activity, "手机格式错误", Toast.LENGTH_SHORT).show()
                } else {
                    val bind = activity.binding as ActivityBindPhoneBinding
                    // The progress bar appears before the SMS request starts; this branch does not
                    // hide it again.
                    bind.loadingProgress.visibility = View.VISIBLE
                    // The shared AccountApi is created lazily on first use and reused afterwards.
                    if (AccountApi.instance == null) {
                        AccountApi.instance = AccountApi()
                    }
                    AccountApi.instance?.sendSmsCode(et.account.get()!!, SendCodeCallback(activity))
                }
            }
            26 -> {
                val newFileFragment = target as NewFileFragment
                // Editing mode is toggled only when there are documents; an empty list gets a
                // toast instead.
                if (newFileFragment.items.isEmpty()) {
                    AppUtils.showToast(newFileFragment, "没有可编辑的文档")
                } else {
                    newFileFragment.fileViewModel.toggleListState()
                }
            }
            27 -> {
                val fragmentToolsBinding = target as FragmentToolsBinding
                // The binding's vm may be null, in which case nothing happens; postValue delivers
                // index 1 to observers on the main thread later.
                fragmentToolsBinding.vm?.selectedIndex?.postValue(1)
            }
            28 -> {
                val toolsFragment = target as ToolsFragment
                // The cast to Callback2<Unit> is unchecked; the annotation only hides the compiler
                // warning.
                @Suppress("UNCHECKED_CAST")
                toolsFragment.checkVipQuota(RequestCameraForRangingAction(toolsFragment) as Callback2<Unit>)
            }
            else -> {
                // Every action not matched above, including negative numbers, ends up here.
                val scanResultActivity = target as ScanResultActivity
                scanResultActivity.finish()
            }
        }
    }
}
