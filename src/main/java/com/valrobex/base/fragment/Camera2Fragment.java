/*
 * Runs a Camera2 preview on a TextureView, preferring a back-facing camera, and takes full-size
 * JPEG stills on request. onResume starts a background HandlerThread and opens the camera once the
 * texture surface exists; onOpened builds a session with two outputs, the preview surface and a
 * JPEG ImageReader, and starts a repeating continuous-autofocus request. captureState is shared by
 * the host and captureCallback: at 1, the first result with settled focus sets 2 and fires one
 * still, after which focus is cancelled, the state returns to 0 and the preview repeats. The
 * reader's listener writes the file on the background thread and posts openNextStep to the main
 * thread.
 */
package com.valrobex.base.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.scanner.ScannerApp;

/**
 * Camera preview and still capture with the Camera2 API, for the scan and photo-translation
 * screens. The host starts a capture by setting captureState to 1 and sending an autofocus
 * trigger through captureSession with captureCallback; once focus settles the fragment takes a
 * JPEG, saves it in the scan folder as ScannerApp.pendingText and tells captureListener.
 */
public class Camera2Fragment extends Fragment {
    private static final String TAG = "Camera2Fragment";

    /** Display rotation to JPEG orientation for a back camera. */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    /** The flash mode that keeps the light on (CaptureRequest.FLASH_MODE_TORCH). */
    public static int flashTorchMode = CaptureRequest.FLASH_MODE_TORCH;

    static {
        // Keyed by the display's Surface.ROTATION_* value; captureStillPicture reads it for
        // JPEG_ORIENTATION, e.g. ROTATION_0 gives 90 and ROTATION_90 gives 0.
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /** Told when a photo has been saved (path in ScannerApp.pendingText). */
    public interface CaptureListener {
        /**
         * Called on the main thread after savePicture has written the file and set
         * ScannerApp.pendingText.
         */
        void openNextStep();
    }

    /** Told when the host has started a capture. */
    public interface CaptureObserver {
        void onCaptureStarted();
    }

    /** The function the photo is for, shown over the preview. */
    public String photoTitle;
    /**
     * May stay null; savePicture checks it before calling.
     */
    public CaptureListener captureListener;
    /**
     * Created in onCreateView and null before that, which restartPreview and captureObserver both
     * check.
     */
    public TextureView textureView;
    /**
     * Set in onConfigured and cleared in closeCamera; public so the host can send its autofocus
     * trigger through it with captureCallback.
     */
    public CameraCaptureSession captureSession;
    /**
     * The builder behind the repeating preview; setFlashMode and unlockFocus change it and
     * resubmit it, so later preview frames carry the new settings.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    /**
     * Runs every camera, session and image callback; null between onPause and the next onResume.
     */
    public Handler backgroundHandler;
    /** 0: previewing, 1: waiting for focus, 2: taking the picture. */
    public int captureState;

    private HandlerThread backgroundThread;
    private CameraDevice cameraDevice;
    private ImageReader imageReader;
    /**
     * The first listed camera, replaced by the first back-facing one if there is one.
     */
    private String cameraId;
    /**
     * Read by applyFlash for both preview and still requests; starts at 0, which means off.
     */
    private int flashMode;
    private TextView titleView;

    /** Dims the preview for a moment, as a shutter. */
    public CaptureObserver captureObserver = new CaptureObserver() {
        @Override
        public void onCaptureStarted() {
            if (textureView != null) {
                // Drops to 30% opacity, then fades back to full over 300 ms.
                textureView.setAlpha(0.3f);
                textureView.animate().alpha(1f).setDuration(300).start();
            }
        }
    };

    /**
     * Both partial and final results go to process, so the still can start on whichever result
     * first reports settled focus.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            process(result);
        }

        private void process(CaptureResult result) {
            // Only reacts while the host waits for focus; in states 0 and 2 results are ignored.
            if (captureState != 1) {
                return;
            }
            Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
            // A result with no AF state counts as ready; a lock, whether in focus or not, ends the
            // wait; INACTIVE also counts, so a lens that does not scan does not hold up the
            // capture.
            if (af == null || af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                    || af == CaptureResult.CONTROL_AF_STATE_INACTIVE) {
                // Moved to 2 before capturing, so results that arrive meanwhile fail the check
                // above and cannot start a second still.
                captureState = 2;
                captureStillPicture();
            }
        }
    };

    /**
     * Installed by restartPreview only when the texture is not ready yet; it opens the camera once
     * the surface appears.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code: the preview fills the frame and the title sits over it,
        // centred at the top edge.
        FrameLayout root = new FrameLayout(inflater.getContext());
        textureView = new TextureView(inflater.getContext());
        root.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(inflater.getContext());
        titleView.setTextColor(Color.WHITE);
        // setPadding takes pixels, so this is 24 px, not dp.
        titleView.setPadding(24, 24, 24, 24);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        root.addView(titleView, lp);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // photoTitle is read on every resume, so a value set while the fragment is paused shows
        // when it comes back.
        titleView.setText(photoTitle == null ? "" : photoTitle);
        // The thread must exist first, since openCamera and all its callbacks post to
        // backgroundHandler.
        startBackgroundThread();
        restartPreview();
    }

    @Override
    public void onPause() {
        // Camera objects are released first; quitSafely then lets messages already queued run
        // before the thread ends.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    /** Opens the camera again if it is closed (once the preview surface is there). */
    public void restartPreview() {
        // Does nothing before the view exists or while a camera is open, so repeated calls do not
        // open it twice.
        if (textureView == null || cameraDevice != null) {
            return;
        }
        // A ready surface is used at its current size; otherwise surfaceListener opens the camera
        // when the surface becomes available.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    /** Stops the repeating preview; the camera stays open. */
    public void stopPreview() {
        // Errors are logged, not thrown, because the session may already be closed.
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (CameraAccessException | IllegalStateException e) {
                Log.e(TAG, "stopPreview", e);
            }
        }
    }

    /** Whether a preview session is running, so a capture can be asked for. */
    public boolean isCameraReady() {
        // All three are set in onConfigured and cleared in closeCamera; cameraDevice alone is set
        // earlier, so checking each covers the time while the session is still being configured.
        return cameraDevice != null && captureSession != null && previewRequestBuilder != null;
    }

    public void startBackgroundThread() {
        // A second call while the thread runs keeps the existing thread and handler.
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // join waits until the thread has ended before the references are dropped.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for callers; the fields are still cleared below.
            Thread.currentThread().interrupt();
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    /** 0: off; flashTorchMode: on; anything else: flash with each picture. */
    public void setFlashMode(int mode) {
        // Stored first, so the next session or still capture uses it even when no session exists
        // yet.
        flashMode = mode;
        if (previewRequestBuilder == null || captureSession == null) {
            return;
        }
        // Resubmitting the repeating request applies the change to the next preview frames.
        applyFlash(previewRequestBuilder);
        try {
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "setFlashMode", e);
        }
    }

    private void applyFlash(CaptureRequest.Builder builder) {
        // The torch constant is tested before 0, and any other value falls to the last branch,
        // e.g. setFlashMode(1) selects CONTROL_AE_MODE_ON_ALWAYS_FLASH.
        if (flashMode == flashTorchMode) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else if (flashMode == 0) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        } else {
            // In this mode auto-exposure controls the flash and fires it for still captures.
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        }
    }

    public void closeCamera() {
        // Released in order of session, device, reader; each is nulled, so a later openCamera sees
        // the camera as closed.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        previewRequestBuilder = null;
        // Back to 0, so a capture that was waiting for focus when the camera closed is dropped.
        captureState = 0;
    }

    @SuppressLint("MissingPermission")
    private void openCamera(int width, int height) {
        Context context = getContext();
        // Returns when detached from a context or already open, so a second open does not replace
        // the device in use.
        if (context == null || cameraDevice != null) {
            return;
        }
        // Without the permission it logs and returns with no preview; the next resume calls
        // restartPreview and tries again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "no camera permission");
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                Log.w(TAG, "no camera");
                return;
            }
            // Falls back to the first listed camera when none faces back.
            cameraId = ids[0];
            for (String id : ids) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    break;
                }
            }
            // Fallback size is the view size, clamped to at least 1x1; it is used only if the
            // camera lists no JPEG sizes.
            Size size = new Size(Math.max(width, 1), Math.max(height, 1));
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size[] sizes = map.getOutputSizes(ImageFormat.JPEG);
                if (sizes != null && sizes.length > 0) {
                    size = sizes[0];
                    for (Size s : sizes) {
                        // Keeps the largest JPEG size by pixel count, with products taken as long.
                        // E.g. 4000x3000 (12,000,000) beats 4608x2592 (11,943,936).
                        if ((long) s.getWidth() * s.getHeight() > (long) size.getWidth() * size.getHeight()) {
                            size = s;
                        }
                    }
                }
            }
            // maxImages of 2 allows up to two JPEGs to be held at once; savePicture closes each
            // one so its buffer returns to the reader.
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // Runs on backgroundHandler, so the file write stays off the main thread.
                    savePicture(reader.acquireNextImage());
                }
            }, backgroundHandler);
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    // The preview session is built only once the device has opened.
                    cameraDevice = camera;
                    createPreviewSession();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // The device is closed and forgotten, so restartPreview can open it again
                    // later.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    Log.e(TAG, "camera error " + error);
                    camera.close();
                    cameraDevice = null;
                }
            }, backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "openCamera", e);
        }
    }

    private void createPreviewSession() {
        try {
            // Returns without a session when the TextureView has no SurfaceTexture.
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture == null) {
                return;
            }
            // Preview buffers take the view's pixel size rather than a size from the camera's
            // list.
            texture.setDefaultBufferSize(textureView.getWidth(), textureView.getHeight());
            Surface surface = new Surface(texture);
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // Both outputs are registered now, because a session can only target surfaces it was
            // created with; the still capture later targets the reader's surface.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // The camera may close while the session is configuring; then the
                            // session is not adopted.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            previewRequestBuilder = builder;
                            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                            applyFlash(builder);
                            try {
                                // Preview results also go to captureCallback, so waiting state 1
                                // can be ended by an ordinary preview frame.
                                session.setRepeatingRequest(builder.build(), captureCallback, backgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "preview", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            Log.e(TAG, "preview session failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "createPreviewSession", e);
        }
    }

    private void captureStillPicture() {
        // Fields are copied to locals so that closeCamera, run from onPause on the main thread,
        // cannot null them partway through this method.
        CameraDevice device = cameraDevice;
        CameraCaptureSession currentSession = captureSession;
        ImageReader reader = imageReader;
        if (device == null || currentSession == null || reader == null || getActivity() == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(reader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            applyFlash(builder);
            // Display rotation maps through ORIENTATIONS; e.g. ROTATION_90 sets JPEG_ORIENTATION
            // to 0.
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            builder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));
            // The preview is stopped so the still is not queued behind repeating frames;
            // unlockFocus starts it again.
            currentSession.stopRepeating();
            currentSession.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
                                               @NonNull TotalCaptureResult result) {
                    // The preview resumes only once the still has completed.
                    unlockFocus();
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "captureStillPicture", e);
        }
    }

    private void unlockFocus() {
        try {
            // A single CANCEL trigger releases the focus lock left by the host's trigger; the
            // builder then goes back to IDLE so the repeating request does not cancel on every
            // frame.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            // Reset before repeating resumes, so process ignores the new preview results.
            captureState = 0;
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e(TAG, "unlockFocus", e);
        }
    }

    /** Writes the JPEG into the scan folder, then tells the listener on the main thread. */
    private void savePicture(Image image) {
        // A missing folder is created first; if that fails, opening the stream throws and the
        // photo is dropped.
        File dir = new File(ScannerApp.getScanPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // A JPEG Image has one plane holding the compressed bytes; remaining() gives their
            // length.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            Log.e(TAG, "savePicture", e);
            // On a write error no path is published and the listener is not told.
            return;
        } finally {
            // The Image is closed on every path, so the reader gets its buffer back.
            image.close();
        }
        // The path goes into the static field before the post, so the listener finds it there.
        ScannerApp.pendingText = file.getAbsolutePath();
        // savePicture runs on the camera thread, so the listener call is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (captureListener != null) {
                    captureListener.openNextStep();
                }
            }
        });
    }
}
