/*
 * Shows a live Camera2 preview on a TextureView, with a button that freezes the picture and later
 * restarts the camera. startCamera sets up a background thread, a JPEG ImageReader and a
 * main-thread handler, then opens camera "0". cameraStateCallback reacts to the device opening by
 * calling createPreviewSession, which sizes the texture buffer, applies the rotation transform and
 * hands CycleRulerSessionCallback the preview request. A click sends a single still-capture
 * request to the preview surface after stopping the repeating preview, and a second click runs
 * startCamera again. onPause closes the device and session, onResume reopens them only when
 * pendingOpen is set, and onDestroy releases everything, including the thread.
 */
package com.ixravo.module_ruler.ui.activity

import app.ruler.listener.CycleRulerImageListener
import app.ruler.listener.CycleRulerSessionCallback
import app.ruler.listener.CycleRulerSurfaceListener
import app.util2.AppUtils
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ixravo.module_ruler.R
import com.elmemex.base.baseclass.BaseActivity
import java.util.Collections
import kotlin.math.max

class CycleRulerActivity : BaseActivity(), View.OnClickListener {

    var cameraId: String? = null
    @JvmField var pendingOpen = false
    var cameraManager: CameraManager? = null
    @JvmField var cameraDevice: CameraDevice? = null
    var imageReader: android.media.ImageReader? = null
    @JvmField var backgroundHandler: Handler? = null
    var mainHandler: Handler? = null
    lateinit var previewSurface: Surface
    @JvmField var captureSession: CameraCaptureSession? = null
    lateinit var TextureListener: TextureView.SurfaceTextureListener
    var isPaused = false

    /**
     * Callbacks arrive on mainHandler, because that is the handler startCamera passes to
     * openCamera. A disconnect is handled only once, since the field is cleared after closing.
     */
    val cameraStateCallback = object : CameraDevice.StateCallback() {
        override fun onDisconnected(camera: CameraDevice) {
            if (cameraDevice != null) {
                AppUtils.logActivityMessage(this@CycleRulerActivity, "摄像onDisconnected")
                cameraDevice?.close()
                cameraDevice = null
            }
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice = null
        }
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            AppUtils.logActivityMessage(this@CycleRulerActivity, "开启预览")
            createPreviewSession()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun startCamera() {
        // The previous background looper is stopped before a new thread replaces it, so that
        // repeated starts, such as resuming after a freeze, do not leave old threads running.
        backgroundHandler?.looper?.quitSafely()
        backgroundHandler = Handler(HandlerThread("Camera2").apply { start() }.looper)
        mainHandler = Handler(mainLooper)
        cameraId = "0"
        imageReader?.close()
        // A JPEG reader of 1080×1920 that holds at most one image, with its listener run on the
        // main thread.
        imageReader = android.media.ImageReader.newInstance(1080,1920,ImageFormat.JPEG,1)
        imageReader?.setOnImageAvailableListener(CycleRulerImageListener(this), mainHandler)
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            // Without camera permission the method returns silently and the camera is never
            // opened.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            cameraManager?.openCamera(cameraId!!, cameraStateCallback, mainHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun createPreviewSession(){
        try {
            // A local copy lets the later null check smart-cast, even if the field changes in
            // between.
            val cameraDevice = this.cameraDevice
            val captureRequest=cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            val surfaceTexture=(getCachedView(R.id.previewTextureView) as TextureView).surfaceTexture
            // With no camera id, the method returns before any Surface is created.
            val cameraId = cameraId ?: return
            val   characteristics = cameraManager?.getCameraCharacteristics(cameraId)
            val supportedPreviewSizes = characteristics?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)?.getOutputSizes(
                SurfaceTexture::class.java)?.toList()
            if(supportedPreviewSizes == null)return
            val previewSize=AppUtils.findClosestSize(true,resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,supportedPreviewSizes)
            // Buffer size and transform are applied only when a size was found and the texture
            // exists; otherwise the Surface keeps its default buffer size.
            if(previewSize!=null&&surfaceTexture!=null){
                surfaceTexture.setDefaultBufferSize(previewSize.width,previewSize.height)
                applyTransform((getCachedView(R.id.previewTextureView) as TextureView).width, (getCachedView(R.id.previewTextureView) as TextureView).height,previewSize)
            }
            previewSurface=Surface(surfaceTexture)
            captureRequest?.addTarget(previewSurface)
            val sessionStateCallback=CycleRulerSessionCallback(this,captureRequest)
            // On API 28 and later, the session uses only the preview surface and the main
            // executor; older versions also include the ImageReader surface and use the background
            // handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (cameraDevice != null) {
                    val outputConfig=OutputConfiguration(previewSurface)
                    val sessionConfig=SessionConfiguration(SessionConfiguration.SESSION_REGULAR, Collections.singletonList(
                        outputConfig), mainExecutor,sessionStateCallback )
                    cameraDevice.createCaptureSession(sessionConfig)
                }
            } else {
                cameraDevice?.createCaptureSession(listOf(previewSurface,imageReader?.surface),sessionStateCallback,backgroundHandler)
            }
        }catch (e:CameraAccessException){
            e.printStackTrace()
        }

    }

    /**
     * 根据屏幕旋转方向调整TextureView的预览变换
     * @param width TextureView宽度
     * @param height TextureView高度
     * @param previewSize 所选预览大小
     */
    fun applyTransform(width: Int, height: Int,previewSize: Size) {
        (getCachedView(R.id.previewTextureView) as TextureView?) ?: return
        val rotation =windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val bufferRect =
            RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // In landscape, the view rectangle is mapped onto the swapped-dimension buffer rectangle,
        // scaled to fill, and rotated by 90 × (rotation − 2): ROTATION_90 (1) gives −90° and
        // ROTATION_270 (3) gives 90°. Example: a 2340×1080 view with a 1920×1080 preview gives
        // scale = max(1080/1080, 2340/1920) ≈ 1.22.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = max(
                height / previewSize.height.toFloat(),
                width / previewSize.width.toFloat()
            )
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(90 * (rotation - 2).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            // Upside-down portrait only needs a half-turn around the centre, with no scaling.
            matrix.postRotate(180f, centerX, centerY)
        }
        (getCachedView(R.id.previewTextureView) as TextureView).setTransform(matrix)
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_ruler_by_c_c_d
    }

    override fun initListener() {
        TextureListener=CycleRulerSurfaceListener(this)
        (getCachedView(R.id.screenShotTv) as TextView).setOnClickListener(this)
        (getCachedView(R.id.previewTextureView) as TextureView).surfaceTextureListener = TextureListener
    }

    override fun onClick(v: View?) {
        // The click is matched against the id of the cached button view.
        if(v?.id==(getCachedView(R.id.screenShotTv) as TextView).id){
            if(!isPaused){
                cameraDevice?.let { camera->
                    try {
                        // 对于拍照，我们使用 STILL_CAPTURE 模板
                        val captureBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                        // The still frame goes to the preview surface, not the ImageReader, so the
                        // captured picture stays visible on screen.
                        captureBuilder.addTarget(previewSurface)

                        // 设置自动对焦模式
                        captureBuilder.set(
                            CaptureRequest.CONTROL_AF_MODE,
                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                        )

                        captureBuilder.set(
                            CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                        )


                        // 获取屏幕方向并设置JPEG旋转
                        val rotation = windowManager.defaultDisplay.rotation
                        // The display rotation is turned into JPEG degrees through ORIENTATIONS.
                        captureBuilder.set(
                            CaptureRequest.JPEG_ORIENTATION,
                            ORIENTATIONS.get(rotation)
                        )

                        val captureRequest = captureBuilder.build()

                        // 停止预览会话，然后发送拍照请求
                        captureSession?.stopRepeating()
                        captureSession?.abortCaptures()
                        captureSession?.capture(captureRequest, null, backgroundHandler)
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }
                }
                // The paused state and label change even when no camera is open and no capture was
                // sent.
                isPaused=true
                (getCachedView(R.id.screenShotTv) as TextView).setText(R.string.resumeCamera)
            }else{
                AppUtils.logActivityMessage(this,"初始化Camera")
                // Resuming rebuilds the whole pipeline instead of restarting the repeating
                // request.
                startCamera()
                isPaused=false
                (getCachedView(R.id.screenShotTv) as TextView).setText(R.string.takePhone)
            }
        }
    }

    val viewCache = mutableMapOf<Int, View>()

    // 缓存findViewById的结果
    fun getCachedView(viewId: Int): View? = viewCache.getOrPut(viewId) {
        findViewById<View>(viewId) ?: return null
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraDevice?.close()
        captureSession?.close()
        imageReader?.close()
        backgroundHandler?.looper?.quitSafely()
    }

    override fun onPause() {
        // Only the device and session are closed here; the reader and thread stay until
        // startCamera replaces them or onDestroy releases them.
        cameraDevice?.close()
        captureSession?.close()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (pendingOpen) startCamera()
    }

    companion object {
        /**
         * Maps each display rotation constant to the degrees passed as JPEG_ORIENTATION, e.g.
         * ROTATION_90 maps to 270.
         */
        @JvmField val ORIENTATIONS = SparseIntArray()

        init {
            ORIENTATIONS.append(Surface.ROTATION_0, 0)
            ORIENTATIONS.append(Surface.ROTATION_90, 270)
            ORIENTATIONS.append(Surface.ROTATION_180, 180)
            ORIENTATIONS.append(Surface.ROTATION_270, 90)
        }
    }

}
