/*
 * Runs a capture-and-crop screen: a Camera2 preview of the back camera feeds a JPEG ImageReader,
 * and a still shot or an album pick ends up as a bitmap in a crop view. The shutter sends an
 * autofocus trigger and sets STATE_WAITING_LOCK; captureCallback watches results and, once focus
 * settles, captureStillPicture stops the preview and shoots into the reader. Confirming the crop
 * writes the cropped bitmap to cacheFile, Base64-encodes it and enqueues an access-token request
 * whose callback carries the upload. cameraData is the shared state: its isEnabled and capturing
 * flags redraw the views through a property callback, and capturing gates the shutter, album and
 * confirm buttons. Camera work runs on a HandlerThread that onResume starts and onPause stops
 * after closeCamera.
 */
package com.valrobex.androidscanner.moudle.tools

import android.app.Activity
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.camera.handlers.CameraSessionCallback
import app.camera.handlers.ImageAvailableListener
import app.popup.LoadingDialog
import com.valrobex.androidscanner.R
import com.valrobex.androidscanner.databinding.ActivityCameraToolsBinding
import com.valrobex.androidscanner.moudle.tools.data.CameraData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import okhttp3.MediaType
import app.imaging.JsonHelper
import app.tool.ToolBean
import auth.ClientHolder
import auth.ImageUploader
import auth.StringCallback
import auth.TokenCallback
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.RequestBody
import app.callback.BackgroundTaskRunnable
import ui.task.CameraTask
import ui.task.ImageTaskRunnable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * The object-counting camera (Tools tab): a Camera2 preview whose shot, or a picture picked from
 * the album, goes to a crop view; the crop is uploaded to the tool's Baidu detection model and the
 * result opens in RecognitionResultActivity.
 */
class CameraActivity : Activity(), CropImageView.OnCropImageCompleteListener {

    /** The tool this camera was opened for, sent as JSON under "bean_info_key". */
    @JvmField
    var bean: ToolBean? = null

    /** The file the taken or cropped picture is written to and read back from. */
    @JvmField
    var cacheFile: File? = null

    /** loading: a picture is in the crop view; capturing: a shot is under way; enabled: the crop stage is on. */
    @JvmField
    val cameraData = CameraData()

    /**
     * Set once in onCreate; the confirm button asks its cropView for an asynchronous crop.
     */
    @JvmField
    var binding: ActivityCameraToolsBinding? = null

    /**
     * Non-null from onOpened until closeCamera, onDisconnected or onError; openCamera returns
     * early while it is set, and restartPreview uses it to choose between unlocking focus and
     * opening the camera again.
     */
    @JvmField
    var cameraDevice: CameraDevice? = null

    /**
     * takePicture, unlockFocus and captureStillPicture return without doing anything while this is
     * null, and switchFlash skips its request; closeCamera closes and clears it.
     */
    @JvmField
    var captureSession: CameraCaptureSession? = null

    /**
     * Built in createPreviewSession with the preview surface as its only target, then changed in
     * place by takePicture, unlockFocus and switchFlash, so AF trigger and flash values carry over
     * into every later build.
     */
    @JvmField
    var previewRequestBuilder: CaptureRequest.Builder? = null

    /**
     * Rewritten by unlockFocus and switchFlash each time they rebuild the repeating request.
     */
    @JvmField
    var previewRequest: CaptureRequest? = null

    /** STATE_PREVIEW, or STATE_WAITING_LOCK from the shutter until the focus settles. */
    @JvmField
    var previewState = STATE_PREVIEW

    /**
     * Looper of the CameraBackground thread, where camera state callbacks, capture results and
     * reader events are posted; null between onPause and the next onResume.
     */
    @JvmField
    var backgroundHandler: Handler? = null

    /** Whether the flash is on. */
    @JvmField
    var flaseSupported = false

    /** The flash mode the flash button switches on. */
    @JvmField
    var captureState = CaptureRequest.FLASH_MODE_TORCH

    @JvmField
    val captureLock = CaptureLock()

    val cameraHelper = CameraHelper()

    private var backgroundThread: HandlerThread? = null
    private var imageReader: ImageReader? = null
    private var textureView: TextureView? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Main-dispatcher scope for album copies, scaling and uploads; onDestroy cancels it so pending
     * coroutine work stops with the activity.
     */
    private val scope = MainScope()

    /**
     * Drives the focus-lock steps of takePicture; it is also attached to the repeating preview, so
     * process runs for every preview frame but acts only while previewState is STATE_WAITING_LOCK.
     */
    @JvmField
    val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
            process(partialResult)
        }

        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            process(result)
        }

        private fun process(result: CaptureResult) {
            if (previewState != STATE_WAITING_LOCK) {
                return
            }
            val af = result.get(CaptureResult.CONTROL_AF_STATE)
            // A null AF state (no autofocus reported) or any locked or inactive state counts as
            // settled; for example FOCUSED_LOCKED after the START trigger leads to the still
            // capture.
            if (af == null || af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                || af == CaptureResult.CONTROL_AF_STATE_INACTIVE) {
                // The state changes before captureStillPicture, so later partial or complete
                // results cannot fire a second still capture.
                previewState = STATE_PICTURE_TAKEN
                captureStillPicture()
            }
        }
    }

    /**
     * Installed by restartPreview when the TextureView has no surface yet, so the camera opens
     * once the surface exists; returning true lets the view release the texture when it is
     * destroyed.
     */
    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    /** Opens and closes the camera for this screen, and marks a shot as being processed. */
    inner class CameraHelper {
        /** A shot reached the image reader: it is saved now, so no second shot may start. */
        fun processImage() {
            // Setting capturing true disables the shutter, album and confirm buttons through
            // updateViews.
            cameraData.setCapturing(true)
        }

        fun release() {
            closeCamera()
        }
    }

    /** Blocks the shutter while a shot is taken, saved and uploaded. */
    inner class CaptureLock {
        fun setLocked(locked: Boolean) {
            cameraData.setCapturing(locked)
        }
    }

    /**
     * Reads the tool, fixes cacheFile, inflates the layout and wires the buttons; the camera is
     * opened later, from onResume through restartPreview.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = intent.getStringExtra("bean_info_key")
        bean = if (json == null) null else JsonHelper.fromJson(json, ToolBean::class.java)
        // External cache is used when present, internal cache otherwise; album picks and confirmed
        // crops both overwrite this one file.
        cacheFile = File(externalCacheDir ?: cacheDir, "camera_picture.jpg")
        val binding: ActivityCameraToolsBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera_tools)
        this.binding = binding
        textureView = findViewById(R.id.camera_texture)
        findViewById<View>(R.id.camera_close).setOnClickListener { finish() }
        findViewById<View>(R.id.camera_shutter).setOnClickListener { takePicture() }
        findViewById<View>(R.id.camera_album).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_IMAGE)
        }
        findViewById<View>(R.id.camera_flash).setOnClickListener { switchFlash() }
        // Leaving the crop stage first makes updateViews show the preview layout before the camera
        // reopens.
        findViewById<View>(R.id.camera_retake).setOnClickListener {
            cameraData.isEnabled = false
            restartPreview()
        }
        // Capturing is locked before the asynchronous crop, so a second tap cannot start a
        // parallel upload.
        findViewById<View>(R.id.camera_crop_confirm).setOnClickListener {
            captureLock.setLocked(true)
            binding.cropView.getCroppedImageAsync()
        }
        // Changes to cameraData can come from camera or IO threads, so the redraw is posted to the
        // UI thread.
        cameraData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                runOnUiThread { updateViews() }
            }
        })
        // Syncs visibility and button state once before any property has changed.
        updateViews()
    }

    /**
     * The background thread must exist before restartPreview opens the camera, since openCamera
     * posts its callbacks to backgroundHandler; while a picture is in the crop stage the camera
     * stays closed.
     */
    override fun onResume() {
        super.onResume()
        startBackgroundThread()
        if (!cameraData.isEnabled) {
            restartPreview()
        }
    }

    /**
     * The camera is closed before the thread stops, so no camera callback is posted to a looper
     * that is quitting.
     */
    override fun onPause() {
        closeCamera()
        stopBackgroundThread()
        super.onPause()
    }

    /**
     * Cancelling the scope stops pending scale and upload coroutines; dismissing the dialog keeps
     * its window from outliving the activity.
     */
    override fun onDestroy() {
        scope.cancel()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or a result without a URI is ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || uri == null) {
            return
        }
        // The picked picture is copied to the cache file, then handled like a shot.
        scope.launch(Dispatchers.IO) {
            try {
                // The stream copy runs on the IO dispatcher; only the hand-off to handlePhoto
                // switches back to Main.
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(getFile()).use { output -> input.copyTo(output) }
                }
                withContext(Dispatchers.Main) { handlePhoto(getFile().absolutePath) }
            } catch (e: IOException) {
                Log.e(TAG, e.toString())
            }
        }
    }

    /** The crop is done: it is uploaded for detection. */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // The shown code dismisses the dialog only in the failure branch below, where it also
        // releases the capture lock.
        getLoadingDialog().show()
        scope.launch(Dispatchers.IO) {
            try {
                // Writes, encodes and enqueues the request on the IO dispatcher; the network
                // replies arrive later through OkHttp callbacks, after this coroutine has
                // finished.
                UploadCroppedImageCoroutine(this, result, this@CameraActivity)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                withContext(Dispatchers.Main) {
                    getLoadingDialog().dismiss()
                    captureLock.setLocked(false)
                }
            }
        }
    }

    fun getLoadingDialog(): LoadingDialog {
        // Created on first use and cached, so show and dismiss act on the same dialog.
        return loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
    }

    /**
     * Throws if called before onCreate has set cacheFile.
     */
    fun getFile(): File = cacheFile!!

    /** Shows the picture at path in the crop view (scaled down off the main thread). */
    fun handlePhoto(path: String) {
        // The camera is released during cropping; restartPreview reopens it on retake.
        closeCamera()
        cameraData.isEnabled = true
        cameraData.setCapturing(false)
        // Decoding and scaling run on IO; ScaleBitmapCoroutine posts the bitmap back to the UI
        // thread.
        scope.launch(Dispatchers.IO) { ScaleBitmapCoroutine(path, this@CameraActivity) }
    }

    /** Back to the live preview, opening the camera again if it is closed. */
    fun restartPreview() {
        // Without a TextureView there is nothing to preview on.
        val textureView = textureView ?: return
        cameraData.setLoading(false)
        cameraData.setCapturing(false)
        // Three cases: an open device only needs focus unlocked and the preview resumed; a closed
        // device with a ready surface is opened now; otherwise opening waits for surfaceListener.
        if (cameraDevice != null) {
            unlockFocus()
        } else if (textureView.isAvailable) {
            openCamera()
        } else {
            textureView.surfaceTextureListener = surfaceListener
        }
    }

    /** Ends the focus lock of a shot and goes on with the repeating preview. */
    fun unlockFocus() {
        val builder = previewRequestBuilder ?: return
        val session = captureSession ?: return
        try {
            // A one-shot CANCEL ends the lock begun by takePicture; the trigger then goes back to
            // IDLE so the repeating request does not cancel focus on every frame.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
            session.capture(builder.build(), captureCallback, backgroundHandler)
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
            // Reset before the repeating request starts, so captureCallback ignores its frames.
            previewState = STATE_PREVIEW
            val request = builder.build()
            previewRequest = request
            session.setRepeatingRequest(request, captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        } catch (e: IllegalStateException) {
            Log.e(TAG, e.toString())
        }
    }

    private fun updateViews() {
        // The crop stage and the preview are shown one at a time.
        val cropping = cameraData.isEnabled
        findViewById<View>(R.id.camera_preview_layout).visibility = if (cropping) View.GONE else View.VISIBLE
        findViewById<View>(R.id.camera_crop_layout).visibility = if (cropping) View.VISIBLE else View.GONE
        findViewById<View>(R.id.camera_shutter).isEnabled = !cameraData.capturing
        findViewById<View>(R.id.camera_album).isEnabled = !cameraData.capturing
        findViewById<View>(R.id.camera_crop_confirm).isEnabled = !cameraData.capturing
    }

    /** The shutter: locks the focus; captureCallback takes the picture once it settles. */
    private fun takePicture() {
        // Ignored while a shot, crop or upload holds the capturing flag.
        if (cameraData.capturing) {
            return
        }
        val builder = previewRequestBuilder ?: return
        val session = captureSession ?: return
        try {
            // START goes out in a single capture while the repeating preview keeps running, so
            // captureCallback sees results of both.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
            previewState = STATE_WAITING_LOCK
            session.capture(builder.build(), captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    private fun switchFlash() {
        // The flag flips first and is rolled back if the request fails; with no builder yet the
        // flag still changes, and captureStillPicture reads it on the next shot.
        val on = !flaseSupported
        flaseSupported = on
        val builder = previewRequestBuilder ?: return
        // On uses captureState, FLASH_MODE_TORCH by default, so the light stays on through the
        // preview; off sets FLASH_MODE_OFF.
        builder.set(CaptureRequest.FLASH_MODE, if (on) captureState else CaptureRequest.FLASH_MODE_OFF)
        val request = builder.build()
        previewRequest = request
        try {
            captureSession?.setRepeatingRequest(request, captureCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            flaseSupported = !on
            Log.e(TAG, e.toString())
        }
    }

    private fun captureStillPicture() {
        val device = cameraDevice ?: return
        val session = captureSession ?: return
        val reader = imageReader ?: return
        try {
            // A fresh still-capture request targets only the reader surface, so the JPEG goes to
            // the ImageReader and not to the preview.
            val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            builder.addTarget(reader.surface)
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            if (flaseSupported) {
                builder.set(CaptureRequest.FLASH_MODE, captureState)
            }
            // The repeating preview stops before the still capture and resumes only through
            // unlockFocus; no callback is attached, so this capture does not feed the focus-lock
            // steps.
            session.stopRepeating()
            session.capture(builder.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // An already open device is reused rather than opened twice.
        if (cameraDevice != null) {
            return
        }
        // Without the permission the method logs and returns, leaving the preview blank; it does
        // not request the permission itself.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "no camera permission")
            return
        }
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val ids = manager.cameraIdList
            if (ids.isEmpty()) {
                return
            }
            // The first back-facing lens is chosen; with none, the first listed camera is used.
            val cameraId = ids.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: ids[0]
            val sizes = manager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)?.getOutputSizes(ImageFormat.JPEG)
            // The largest JPEG size by pixel area wins, for example 4000x3000 (12,000,000) over
            // 4032x2268 (9,144,576); areas are computed as Long, and 1920x1080 is used when no
            // size list is available.
            val size = sizes?.maxByOrNull { it.width.toLong() * it.height } ?: Size(1920, 1080)
            // maxImages 2 lets the reader hold up to two JPEG images at a time.
            val reader = ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, 2)
            reader.setOnImageAvailableListener(ImageAvailableListener(this), backgroundHandler)
            imageReader = reader
            // The reader exists before the device opens, so createPreviewSession can include its
            // surface.
            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    createPreviewSession()
                }

                // The device is closed and cleared so the next restartPreview opens it again; the
                // reader and session are left as they are.
                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    Log.e(TAG, "camera error $error")
                    camera.close()
                    cameraDevice = null
                }
            }, backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Needs the device, the texture and the reader; if any is missing no session is created.
     */
    private fun createPreviewSession() {
        val device = cameraDevice ?: return
        val texture = textureView?.surfaceTexture ?: return
        val reader = imageReader ?: return
        try {
            // The buffer follows the view's size, not one of the camera's output sizes.
            texture.setDefaultBufferSize(textureView!!.width, textureView!!.height)
            val surface = Surface(texture)
            val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            builder.addTarget(surface)
            previewRequestBuilder = builder
            // Both surfaces are declared up front, since captureStillPicture targets the reader
            // within this same session.
            device.createCaptureSession(listOf(surface, reader.surface), CameraSessionCallback(this), backgroundHandler)
        } catch (e: CameraAccessException) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * The session closes before the device, and the state goes back to PREVIEW so a lock cut short
     * does not trigger a capture after reopening; calling it again with everything null does
     * nothing.
     */
    private fun closeCamera() {
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
        previewRequestBuilder = null
        previewState = STATE_PREVIEW
    }

    /**
     * A second call keeps the existing thread.
     */
    private fun startBackgroundThread() {
        if (backgroundThread != null) {
            return
        }
        val thread = HandlerThread("CameraBackground")
        thread.start()
        backgroundThread = thread
        backgroundHandler = Handler(thread.looper)
    }

    /**
     * quitSafely lets already queued messages run and join waits for the thread to end; an
     * interrupt during the wait is restored on the current thread.
     */
    private fun stopBackgroundThread() {
        val thread = backgroundThread ?: return
        thread.quitSafely()
        try {
            thread.join()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        backgroundThread = null
        backgroundHandler = null
    }

    companion object {

        const val TAG = "CameraActivity"
        const val STATE_PREVIEW = 0
        const val STATE_WAITING_LOCK = 1
        /**
         * Set by captureCallback once focus settles; it blocks further still captures until
         * unlockFocus or closeCamera resets the state.
         */
        const val STATE_PICTURE_TAKEN = 4
        const val REQUEST_PICK_IMAGE = 2001

        // Loads the image and scales it down so that neither side exceeds 1920 px.
        private fun ScaleBitmapCoroutine(path: String, activity: CameraActivity) {
            
            // Returns without showing anything if the file cannot be decoded.
            var srcBitmap: Bitmap = BitmapFactory.decodeFile(path) ?: return
            // One scale by the tighter side keeps the aspect: 4000x3000 gives min(0.48, 0.64) =
            // 0.48, so 1920x1440; a picture at most 1920 on both sides is left as is.
            if (srcBitmap.getWidth() > 1920 || srcBitmap.getHeight() > 1920) {
                val scale: Float = Math.min(
                    1920.toFloat() / srcBitmap.getWidth(),
                    1920.toFloat() / srcBitmap.getHeight()
                )
                val matrix = Matrix()
                matrix.postScale(scale, scale)
                srcBitmap = Bitmap.createBitmap(
                    srcBitmap,
                    0,
                    0,
                    srcBitmap.getWidth(),
                    srcBitmap.getHeight(),
                    matrix,
                    true
                )

            }

            // The bitmap, scaled or not, is handed to CameraTask on the UI thread.
            activity.runOnUiThread(
                CameraTask(
                    activity,
                    srcBitmap,
                    5
                )
            )
        }

        private fun UploadCroppedImageCoroutine(
            coroutineScope: CoroutineScope,
            result: CropImageView.CropResult,
            activity: CameraActivity
        ) {
            // The crop is written as JPEG at quality 100 over cacheFile, replacing the picture
            // that was cropped; exceptions from this write reach the catch in onCropImageComplete.
            val croppedImage: Bitmap = result.bitmap
            val cacheFile: File = activity.cacheFile!!
            val fos: FileOutputStream = FileOutputStream(cacheFile)
            croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val path: String = activity.cacheFile!!.getAbsolutePath()
            var base64data: String? = null
            // The file is read back whole and Base64-encoded with DEFAULT flags, which insert line
            // breaks into the output.
            if (!TextUtils.isEmpty(path)) {
                var `in`: FileInputStream? = null
                try {
                    `in` = FileInputStream(path)
                    val buffer = ByteArray(`in`!!.available())
                    `in`!!.read(buffer)
                    base64data = Base64.encodeToString(buffer, Base64.DEFAULT)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        `in`?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Requests an access token first; the callback then uploads the Base64 image for detection.
            ClientHolder.client.newCall(
                Request.Builder().url("https://aip.baidubce.com/oauth/2.0/token?client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY&grant_type=client_credentials")
                    .method(
                        "POST", RequestBody.create(MediaType.get("application/json"), "")
                    )
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build()
            ).enqueue(
                TokenCallback(
                    StringCallback { body ->
                        activity.runOnUiThread(
                            BackgroundTaskRunnable(
                                activity,
                                coroutineScope,
                                body
                            )
                        )
                        // The token step's plain-string handler passes the reply body, with the
                        // coroutine scope, to BackgroundTaskRunnable on the UI thread.
                        Unit
                    },
                    ImageUploader(
                        base64data!!,
                        if (activity.bean != null && activity.bean!!.baiduUrl != null) activity.bean!!.baiduUrl!! else "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/YOUR_MODEL",
                        { body -> activity.runOnUiThread(BackgroundTaskRunnable(activity, coroutineScope,body)); Unit },
                        { imageResult ->
                            activity.runOnUiThread(
                                ImageTaskRunnable(
                                    activity,
                                    imageResult,
                                    7
                                )
                            )
                            // Parsed image results go to ImageTaskRunnable on the UI thread, while
                            // the upload's text replies use BackgroundTaskRunnable like the token
                            // step; the endpoint is the tool's baiduUrl when bean and URL are set,
                            // otherwise a default detection address.
                            Unit
                        }
                    )
                )
            )

        }
    }
}
