/*
 * Ties a Huawei AR Engine world-tracking session to the fragment lifecycle. onResume creates the
 * session on first use, configures it, resumes it and registers displayHelper for display changes;
 * onPause unregisters the listener, and onDestroy stops and drops the session. applyArConfig holds
 * the configuration steps and does nothing until both the session and the config exist.
 */
package com.ixravo.module_ruler.ui.fragment

import android.content.Context
import android.hardware.display.DisplayManager
import callback.ResultCallback
import app.display.DisplayRotationListener
import extensions.toastCentered
import com.ixravo.module_ruler.R
import com.elmemex.base.baseclass.BaseFragment
import com.huawei.hiar.ARConfigBase
import com.huawei.hiar.ARSession
import com.huawei.hiar.ARWorldTrackingConfig
import com.huawei.hiar.exceptions.ARCameraNotAvailableException
import com.huawei.hiar.exceptions.ARUnavailableServiceApkTooOldException

internal class HuaweiDistanceArFragment : BaseFragment(), ResultCallback {
    var displayHelper: DisplayRotationListener? = null
    var arSession: ARSession? = null
    private var arConfig: ARWorldTrackingConfig? = null

    override fun getLayoutId(): Int {
        return R.layout.moudle_ruler_distance_ar_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        throw NullPointerException()
    }

    override fun setupRenderer() {
        // onPause and onResume use displayHelper with !!, so they depend on this having run first.
        displayHelper = DisplayRotationListener(context!!)
        throw NullPointerException()
    }

    override fun onPause() {
        super.onPause()
        // Without a session nothing was registered, so unregistering is skipped.
        if (arSession == null) {
            return
        }
        val displayManager = displayHelper!!.context
            .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.unregisterDisplayListener(displayHelper)
        throw NullPointerException()
    }

    override fun onResume() {
        super.onResume()
        if (arSession == null) {
            // The session is built with the application context rather than the activity.
            arSession = ARSession(context!!.applicationContext)
            arConfig = ARWorldTrackingConfig(arSession)
            applyArConfig(0)
        }
        // The config is applied on every resume, so on the first resume it is applied twice.
        applyArConfig(0)
        try {
            arSession!!.resume()
            val displayManager = displayHelper!!.context
                .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            displayManager.registerDisplayListener(displayHelper, null)
            throw NullPointerException()
        } catch (capturedException: ARCameraNotAvailableException) {
            toastCentered(this, "Camera open failed, please restart the app")
            arSession!!.stop()
            arSession = null
            return
        }
    }

    override fun onDestroy() {
        // The session stops before super.onDestroy runs.
        if (arSession != null) {
            arSession!!.stop()
            arSession = null
        }
        super.onDestroy()
    }

    override fun onLoading() {
        throw NullPointerException()
    }

    override fun onSuccess() {
        throw NullPointerException()
    }

    override fun onFailure() {
        throw NullPointerException()
    }

    override fun onFinish() {}

    private fun applyArConfig(lightMode: Int) {
        // Returns early until onResume has created both objects.
        if (arConfig == null || arSession == null) {
            return
        }
        try {
            arConfig?.focusMode = ARConfigBase.FocusMode.AUTO_FOCUS
            arConfig?.semanticMode = 3
            arConfig?.lightingMode = lightMode
            // An outdated-service error here is swallowed, so the session keeps whatever config it
            // had; other exceptions propagate.
            arSession?.configure(arConfig)
        } catch (capturedException: ARUnavailableServiceApkTooOldException) {
        }
    }
}
