/*
 * Runs a Huawei AR Engine world-tracking session behind a GLSurfaceView and feeds it to one of two
 * renderers, chosen by lightingMode (1 picks ARRulerRenderer, any other value ArRulerRenderer).
 * onResume creates and configures the session lazily, and resumeArSession hands it to the chosen
 * renderer before the surface resumes; onPause and onDestroy undo these steps. errorMessage links
 * handleArException to onResume and decides whether the new session resumes or is thrown away. The
 * ResultCallback methods change the renderer's measurement state: onLoading queues a value for the
 * renderer, onSuccess undoes the latest point, onFailure clears all points, and onFinish copies
 * the surface into a bitmap.
 */
package com.ixravo.module_ruler.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.widget.Toast
import callback.ResultCallback
import app.display.DisplayRotationListener
import app.screenshot.HuaweiPixelCopyListener
import app.util2.AppUtils
import ar.fenvetec.render.ARRulerRenderer
import ar.fenvetec.render.ArRulerRenderer
import render.RulerRunnable
import ar.fenvetec.render.SplashFallbackAd
import ui.task.TaskRunnable2
import com.ixravo.module_ruler.R
import com.ixravo.module_ruler.ui.activity.ConnectAppMarketActivity
import com.ixravo.module_ruler.ui.activity.RulerByARCode
import com.elmemex.base.baseclass.BaseFragment
import com.huawei.hiar.ARConfigBase
import com.huawei.hiar.ARSession
import com.huawei.hiar.ARWorldTrackingConfig
import com.huawei.hiar.exceptions.ARCameraNotAvailableException
import com.huawei.hiar.exceptions.ARUnSupportedConfigurationException
import com.huawei.hiar.exceptions.ARUnavailableClientSdkTooOldException
import com.huawei.hiar.exceptions.ARUnavailableServiceApkTooOldException
import com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException
import java.util.concurrent.ArrayBlockingQueue

internal class HuaweiArFragment(private val rulerActivity: RulerByARCode, private val lightingMode: Int) :
    BaseFragment(), ResultCallback {
    private val tag = "HuaweiArFragment"
    /**
     * Holds at most two entries and is shared with whichever renderer setupRenderer builds, as its
     * tapQueue.
     */
    private val frameQueue = ArrayBlockingQueue<Int>(2)
    /**
     * Lazy, so requireContext runs only once the fragment is attached; the same instance goes to
     * the renderer and is registered and unregistered as a display listener.
     */
    val displayHelper: DisplayRotationListener by lazy { DisplayRotationListener(requireContext()) }
    var arSession: ARSession? = null
    /**
     * Assigned right after arSession in onResume; configureSession reads it.
     */
    lateinit var arConfig: ARWorldTrackingConfig
    /**
     * Null means the last session setup succeeded; only handleArException sets it, and each
     * onResume resets it.
     */
    var errorMessage: String? = null
    var legacyRenderer: ArRulerRenderer? = null
    var arRenderer: ARRulerRenderer? = null
    /**
     * Caches views by id; onDestroyView clears it so views from a destroyed hierarchy are not
     * returned.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.moudle_ruler_ar_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun setupRenderer() {
        val surfaceView = findViewCached(R.id.rulerArSurfaceView) as GLSurfaceView
        // Keeping the EGL context while paused means GL resources need not be rebuilt when the
        // surface resumes with the session.
        surfaceView.preserveEGLContextOnPause = true
        surfaceView.setEGLContextClientVersion(2)
        // 8 bits for each RGBA channel, a 16-bit depth buffer and no stencil, on an OpenGL ES 2.0
        // context.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        // The same lightingMode check appears in every method that touches a renderer, so each
        // uses the field that was set here.
        if (lightingMode != 1) {
            legacyRenderer = ArRulerRenderer(rulerActivity, requireContext(), displayHelper)
            legacyRenderer!!.tapQueue = frameQueue
            surfaceView.setRenderer(legacyRenderer)
        } else {
            arRenderer = ARRulerRenderer(rulerActivity, requireContext(), displayHelper)
            arRenderer!!.tapQueue = (frameQueue)
            surfaceView.setRenderer(arRenderer)
        }
    }

    override fun onPause() {
        super.onPause()
        val displayManager = displayHelper.context
            .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // The listener is unregistered before the surface and session pause, the reverse of
        // resumeArSession's order.
        displayManager.unregisterDisplayListener(displayHelper)
        (findViewCached(R.id.rulerArSurfaceView) as GLSurfaceView).onPause()
        // The session is null when setup failed in onResume, so the pause is then skipped.
        arSession?.pause()
    }

    override fun onResume() {
        super.onResume()
        errorMessage = null
        // A session is built only on the first resume or after a failure dropped it; later resumes
        // reuse it.
        if (arSession == null) {
            try {
                if (!AppUtils.isArSupported(rulerActivity)) {
                    rulerActivity.finish()
                    return
                }
                arSession = ARSession(requireContext())
                arConfig = ARWorldTrackingConfig(arSession!!)
                // The session config always gets lighting mode 0; this fragment's lightingMode
                // only picks the renderer.
                configureSession(0)
            } catch (capturedException: Exception) {
                handleArException(capturedException)
            }
            if (errorMessage == null) {
                resumeArSession()
            } else {
                // On error the half-built session is stopped and cleared, so the next onResume
                // starts again from scratch.
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                arSession?.stop()
                arSession = null
                return
            }
        } else {
            resumeArSession()
        }
    }

    /**
     * If the camera cannot be opened, the session is stopped and dropped, and neither the
     * renderer nor the surface is resumed.
     */
    private fun resumeArSession() {
        var sessionResumed = true
        try {
            arSession?.resume()
        } catch (capturedException: ARCameraNotAvailableException) {
            sessionResumed = false
            Toast.makeText(
                requireContext(),
                "Camera open failed, please restart the app",
                Toast.LENGTH_LONG
            ).show()
            arSession?.stop()
            arSession = null
            return
        }
        if (sessionResumed) {
            if (lightingMode != 1) {
                // The renderer gets the session only after resume succeeded.
                this.legacyRenderer?.arSession = this.arSession
            } else {
                this.arRenderer?.arSession = this.arSession
            }
            val displayManager = displayHelper.context
                .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // A null handler means display callbacks run on the calling thread's looper.
            displayManager.registerDisplayListener(displayHelper, null)
            (findViewCached(R.id.rulerArSurfaceView) as GLSurfaceView).onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and drops the session for good; onPause only paused it.
        if (arSession != null) {
            arSession!!.stop()
            arSession = null
        }
    }

    /**
     * offer does not block: when two values are already queued it returns false and this value is
     * dropped.
     */
    override fun onLoading() { frameQueue.offer(1) }

    override fun onSuccess() {
        if (lightingMode != 1) {
            // Legacy undo: the last object is detached only when no measurement is running, but it
            // is removed either way and measuring is reset. Example: three objects and not
            // measuring, so index 2 is detached and removed, leaving two.
            legacyRenderer?.let { renderer ->
                renderer.placedObjects?.takeIf { it.size != 0 }?.let { objects ->
                    if (!renderer.measuring) {
                        objects[objects.size - 1].detach()
                    }
                    objects.removeAt(objects.size - 1)
                    renderer.measuring = false
                    renderer.activity.runOnUiThread(RulerRunnable(renderer, 2))
                }
            }
        } else {
            // The last point of the last group is detached and removed, and a group left empty is
            // dropped too. Example: [[a,b],[c]] gives detached c, then [c] is empty and removed,
            // leaving [[a,b]].
            arRenderer?.let { renderer ->
                renderer.measurementGroups?.takeIf { it.size != 0 }?.let { groups ->
                    val lastGroup = groups[groups.size - 1]
                    lastGroup[lastGroup.size - 1].detach()
                    lastGroup.removeAt(lastGroup.size - 1)
                    if (lastGroup.size == 0) {
                        groups.removeAt(groups.size - 1)
                    }
                    // The UI task gets the group that was just changed, even if it is now empty,
                    // with code 5.
                    renderer.activity.runOnUiThread(TaskRunnable2(lastGroup, renderer, 5))
                }
            }
        }
    }

    override fun onFailure() {
        if (lightingMode != 1) {
            legacyRenderer?.clearObjects()
        } else {
            // Every point of every group is detached before the list is cleared, so nothing stays
            // attached to the scene.
            arRenderer?.let { renderer ->
                renderer.measurementGroups?.takeIf { it.size != 0 }?.let { groups ->
                    groups.forEach { group ->
                        group.forEach { it.detach() }
                    }
                    groups.clear()
                    // Posted only if there was at least one group; a null or empty list skips the
                    // UI update.
                    renderer.activity.runOnUiThread(SplashFallbackAd(renderer, 2))
                }
            }
        }
    }

    override fun onFinish() {
        val surfaceView = findViewCached(R.id.rulerArSurfaceView) as GLSurfaceView
        // The bitmap takes the surface's current size; createBitmap throws if the width or height
        // is zero.
        val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
        // The copy runs asynchronously; the listener receives the bitmap and this fragment, and is
        // called on the main looper.
        PixelCopy.request(surfaceView, bitmap, HuaweiPixelCopyListener(bitmap, this), Handler(Looper.getMainLooper()))
    }

    private fun handleArException(capturedException: Exception) {
        // A missing or outdated AR Engine service sends the user to ConnectAppMarketActivity and
        // finishes the host; errorMessage is still set, so onResume stops the session.
        if (capturedException is ARUnavailableServiceNotInstalledException ||
            capturedException is ARUnavailableServiceApkTooOldException
        ) {
            errorMessage = "Update AR Engine service."
            startActivity(Intent(rulerActivity, ConnectAppMarketActivity::class.java))
            rulerActivity.finish()
        } else if (capturedException is ARUnavailableClientSdkTooOldException) {
            errorMessage = "Please update this SDK"
        } else if (capturedException is ARUnSupportedConfigurationException) {
            // An exact message match separates an unsupported AR type from sub-capabilities that
            // are only partly supported.
            if (capturedException.message == "ARType is unsupported.") {
                errorMessage =
                    "The configuration is not supported by the device! ARType is unsupported."
            } else {
                errorMessage =
                    "The device does not support some sub-capabilities. Reconfigure the sub-capabilities or use the configurations that have taken effect."
            }
        } else {
            // The fallback reports only the exception's class.
            errorMessage = "exception throw:" + capturedException.javaClass
        }
    }

    private fun configureSession(mode: Int) {
        if (arSession == null) {
            return
        }
        try {
            arConfig.focusMode = ARConfigBase.FocusMode.AUTO_FOCUS
            arConfig.semanticMode = 3
            arConfig.lightingMode = mode
            arSession?.configure(arConfig)
        } catch (capturedException: ARUnavailableServiceApkTooOldException) {
            handleArException(capturedException)
        }
        // The renderer gets the config and session even if configure threw, because the catch does
        // not return.
        if (lightingMode != 1) {
            this.legacyRenderer?.run {
                this.mArWorldTrackingConfig = this@HuaweiArFragment.arConfig
                this.arSession = (this@HuaweiArFragment.arSession)
            }
        } else {
            this.arRenderer?.run {
                this.arWorldTrackingConfig = this@HuaweiArFragment.arConfig
                this.arSession = (this@HuaweiArFragment.arSession)
            }
        }
    }

    /**
     * Returns null before the view exists or when the id is absent; null is not cached, so later
     * lookups try again.
     */
    private fun findViewCached(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val view = view?.findViewById<View>(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }

    companion object { const val DEFAULT_MODE = 0 }
}
