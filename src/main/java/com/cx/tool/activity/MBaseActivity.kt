/*
 * Base activity with shared view, loading and storage-access helpers for its subclasses. On
 * creation, only a ChoiceConversionPdfActivity enters the storage flow: above Android Q without a
 * persisted read-write grant on PdfSource.QQ, a dialog offers OpenDocumentTreeTask; otherwise
 * requestManageStoragePermission checks MANAGE_EXTERNAL_STORAGE and either calls onStorageReady or
 * asks the user. Results come back through onActivityResult and onRequestPermissionsResult, which
 * re-check the grants and move on to onStorageReady, back to the permission step, or to finish().
 * loadData and syncRun run work on the IO dispatcher inside lifecycleScope and deliver results on
 * Main. The companion object gives Java callers static entry points whose defaults are picked by a
 * bit mask.
 */
package com.cx.tool.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.callback.BooleanInvokeTask
import app.callback.DismissAfterAction
import app.callback.DismissMBaseDialogAction
import app.callback.FileInvalidAction
import app.callback.FinishOnDialogAction
import app.callback.OpenDocumentTreeTask
import app.cardtype.Constants
import com.cx.tool.R
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PdfSource
import permissions.PermissionChecker
import permissions.PermissionHelper
import app.popup.LoadingDialog

open class MBaseActivity : AppCompatActivity() {

    /**
     * activity always resolves to this same instance.
     */
    private val selfLazy = lazy { this }
    /**
     * The LoadingDialog is built on first access to progressDialog and is then reused by every
     * loadData call.
     */
    private val progressDialogLazy = lazy { LoadingDialog(activity) }

    val activity by selfLazy
    val progressDialog by progressDialogLazy
    /**
     * Only a requestCode equal to this value reaches the grant check in
     * handleStorageRequestResult.
     */
    private val STORAGE_PERMISSION_REQUEST_CODE = 111

    /**
     * Returns without starting anything when c is null. Each map entry becomes a String extra
     * under its key, and a null map adds none.
     */
    fun startActivityWithExtras(c: Class<*>?, map: Map<String, String>? = null, serializable: Serializable?) {
        if (c == null) {
            return
        }

        val intent = Intent(activity, c)
        map?.keys?.forEach { key ->
            intent.putExtra(key, map[key]) }

        startActivity(intent)
    }

    fun showViews(vararg views: View) {
        views.forEach {
            // Only views not already VISIBLE are touched, so repeated calls leave visible views
            // alone.
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
    }

    /**
     * Only visible views change, and gone picks GONE over INVISIBLE. A view that is already
     * INVISIBLE stays INVISIBLE even when gone is true.
     */
    fun hideViews(views: Array<out View>, gone: Boolean = true) {
        views.forEach {
            if (it.visibility == View.VISIBLE)
                it.visibility = if (gone) View.GONE else View.INVISIBLE
        }
    }

    /**
     * True only when a persisted grant is for exactly PdfSource.QQ and carries both read and
     * write. A read-only grant, or a grant on another URI, does not count.
     */
    fun hasPersistedUriAccess(context: Context): Boolean {
        val persistedUriPermissions = context.contentResolver.persistedUriPermissions
        if (persistedUriPermissions.any {
                it.uri == PdfSource.QQ && it.isWritePermission && it.isReadPermission
            }) {
            return true
        }
        return false
    }

    /**
     * Called once storage access is confirmed, from requestManageStoragePermission,
     * handleStorageRequestResult or the 1025 result. The base version does nothing.
     */
    open fun onStorageReady() {
        // 在子类中重写此方法以执行特定操作
    }

    //for ANDROID11
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Other subclasses skip the storage flow entirely.
        if (this is ChoiceConversionPdfActivity){
            val imageExtensions = Constants.imageExtensions
            // Example: on API 30 with no read-write grant the dialog shows; on API 29 the check is
            // skipped and the manage-storage step runs directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !hasPersistedUriAccess(activity)) {
                activity.showMessageDialog(
                    message = getString(R.string.android11),
                    btn1Action = OpenDocumentTreeTask(this@MBaseActivity),
                    btnNeutralAction = FinishOnDialogAction(this@MBaseActivity)
                ).show()
            } else {
                // 需要管理存储设备权限的代码
                requestManageStoragePermission()
            }
        }
    }

    //for ANDROID11
    private fun requestManageStoragePermission() {
        // If MANAGE_EXTERNAL_STORAGE is already held, onStorageReady runs at once and no dialog is
        // shown.
        if (PermissionChecker.hasPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // 可以访问存储设备的代码
            onStorageReady()
        } else {
            // The first button adds MANAGE_EXTERNAL_STORAGE to the checker's list only if it is
            // absent, so it is never listed twice, and then starts the request. The neutral button
            // closes the activity.
            activity.showMessageDialog(
                message = "缺少存储权限(缺少该权限此功能将无法使用)，是否前往手动打开。",
                btn1Action = {
                    val checker = PermissionChecker(activity)
                    if (!PermissionHelper.containsPermission(checker.permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                        checker.permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    }
                    checker.requestPermissions(SplashFallbackAd(this))
                },
                btnNeutralAction = { finish() }
            ).show()

            // 没有访问存储设备的权限，处理权限请求
        }
    }


    /**
     * Both result callbacks share this handler, so code 111 is treated the same either way. Other
     * codes pass through untouched.
     */
    private fun handleStorageRequestResult(requestCode: Int) {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // 检查权限结果
            if (!PermissionChecker.hasPermission(
                    this,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            ) {
                // 权限请求被拒绝
                showToast("获取权限失败")
                // A denial ends the activity instead of leaving it open without storage access.
                finish()

            } else {
                // 权限请求成功
                onStorageReady()
            }
        }
    }

    /**
     * Shows progressDialog, runs load on the IO dispatcher, then calls callback with the result on
     * Main. If load throws, callback is skipped. The job belongs to lifecycleScope, so it is
     * cancelled when the activity is destroyed.
     */
    fun <T> loadData(
        load: () -> T,
        callback: (T) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            progressDialog.show()
            try {
// 在IO线程执行数据读取
                val data = withContext(Dispatchers.IO) {
                    load()
                }
// 回到UI线程更新UI
                callback(data)
            } finally {
                // The dialog is dismissed after callback returns, or when the load fails or the job is cancelled.
                progressDialog.dismiss()
            }
        }
    }

    // 主线程执行 onStart，IO 线程判断 condition，再按结果回调 onTrue 或 onFalse
    fun syncRun(
        onStart: (() -> Unit)?,
        condition: () -> Boolean,
        onTrue: () -> Unit,
        onFalse: (() -> Unit)?
    ) {
        // If condition throws, neither onTrue nor onFalse runs.
        lifecycleScope.launch(Dispatchers.Main) {
            onStart?.invoke()
            val result = withContext(Dispatchers.IO) {
                condition.invoke()
            }
            if (result) {
                onTrue.invoke()
            } else {
                // With a null onFalse, a false result does nothing.
                onFalse?.invoke()
            }
        }
    }

    /**
     * valid defaults to false and reaches only FileInvalidAction, so it matters only when
     * condition returns false. callback may be null.
     */
    fun runWithStoragePermission(
        condition: () -> Boolean,
        callback: (() -> Unit)? = null,
        valid: Boolean = false
    ) {
        syncRun(
            onStart = DismissMBaseDialogAction(this),
            condition = BooleanInvokeTask(condition),
            onTrue = DismissAfterAction(callback, this),
            onFalse = FileInvalidAction(this, valid)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for every result but reacts only to code 111, so the checks for 11 and 1025 below
        // do not depend on it.
        handleStorageRequestResult(requestCode)

        if (requestCode == 11 && data != null) {
            // An Intent with no URI returns here without taking a grant or finishing.
            val treeUri = data.data ?: return
            // 授予权限
            val takeFlags = data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            contentResolver.takePersistableUriPermission(treeUri, takeFlags)
            // If the chosen tree is not PdfSource.QQ with read and write, nothing further happens.
            if (hasPersistedUriAccess(activity)) {
                requestManageStoragePermission()
            }
        }
        // A result with no Intent closes the activity.
        if (requestCode == 11 && data == null) {
            finish()
        }
        // resultCode is ignored; the outcome depends only on whether MANAGE_EXTERNAL_STORAGE is
        // now held.
        if (requestCode == 1025) {
            if (PermissionChecker.hasPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                //权限申请成功
                onStorageReady()
            } else {
                //权限申请失败
                finish()
            }
        }
    }

    companion object {
        /**
         * The call Java code makes for [startActivityWithExtras] with its defaults: bit 2 of mask
         * leaves out the extras, bit 4 the serializable. The extras are a Map of strings or a
         * Bundle.
         */
        @JvmStatic
        fun startActivityWithExtras(
            activity: MBaseActivity, c: Class<*>?, extras: Any?, serializable: Serializable?, mask: Int, marker: Any?
        ) {
            // Example: mask 6 drops both extras and serializable, so the instance method gets a
            // null map and adds no extras.
            val given = if (mask and 2 != 0) null else extras
            val value = if (mask and 4 != 0) null else serializable
            // A Bundle is copied whole with putExtras and bypasses the instance method, so the
            // null-class check is repeated here.
            if (given is Bundle) {
                if (c == null) {
                    return
                }
                val intent = Intent(activity, c)
                intent.putExtras(given)
                activity.startActivity(intent)
            } else {
                // Non-null extras that are not a Bundle must be a Map, or the cast throws
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                activity.startActivityWithExtras(c, given as Map<String, String>?, value)
            }
        }

        /**
         * The call Java code makes for [hideViews]; bit 2 of mask hides them as GONE.
         */
        @JvmStatic
        fun hideViews(activity: MBaseActivity, views: Array<out View>, gone: Boolean, mask: Int, marker: Any?) {
            // Example: mask 2 with gone false still hides as GONE, while mask 0 keeps the caller's
            // gone.
            activity.hideViews(views, if (mask and 2 != 0) true else gone)
        }

        /**
         * The call Java code makes for [runWithStoragePermission]; bit 4 of mask passes valid as
         * false.
         */
        @JvmStatic
        fun runWithStoragePermission(
            activity: MBaseActivity, condition: () -> Boolean, callback: (() -> Unit)?, valid: Boolean, mask: Int, marker: Any?
        ) {
            // Example: mask 4 with valid true passes false. callback is passed as given, even when
            // null.
            activity.runWithStoragePermission(condition, callback, if (mask and 4 != 0) false else valid)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Permission results reach the same 111 handler as activity results. Other codes go only
        // to the superclass.
        handleStorageRequestResult(requestCode)
    }
}
