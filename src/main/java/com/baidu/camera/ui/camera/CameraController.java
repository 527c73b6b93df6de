/*
 * Drives the device camera so its preview shows in a TextureView that CameraView places. The
 * constructor picks a camera id and registers a surface listener. openCamera checks the camera
 * permission and opens and configures the camera through initCamera. It then starts the preview
 * once both the camera and the texture's surface exist, whichever arrives last. Flash mode and
 * display orientation can be set before or after opening and are reapplied on each open; release
 * also stops listening for the surface.
 */
package com.baidu.camera.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The device camera (android.hardware.Camera) previewing into a TextureView. Where the platform
 * has no camera, or it can't be opened, nothing opens and the preview stays empty. Without the
 * camera permission it is asked for (request 800, which the screen answers).
 */
public class CameraController implements CameraControl {
    public static final int PERMISSION_REQUEST = 800;

    public final Context context;
    public final Preview preview;
    public final View displayView;
    /**
     * Reused rectangle: CameraView's layout writes the preview's placement into it instead of
     * allocating a new one on each pass.
     */
    public final Rect previewRect = new Rect();
    /**
     * Both flags go back to false whenever releaseCamera runs; setCapturing sets capturing.
     */
    public final AtomicBoolean capturing = new AtomicBoolean(false);
    public final AtomicBoolean pictureLock = new AtomicBoolean(false);
    public final TextureView.SurfaceTextureListener surfaceListener;
    public Camera camera;
    public Camera.Parameters parameters;
    /**
     * Null until initCamera finds supported preview sizes, and previewRatio reports 0 while it is
     * null.
     */
    public Camera.Size previewSize;
    public int cameraId;
    /**
     * Read as 1 for torch and anything else for off; kept while the camera is closed and applied
     * on the next open.
     */
    public int flashMode;
    /**
     * Screen orientation in degrees as CameraView passes it; previewRotation derives the camera's
     * rotation from it.
     */
    public int displayOrientation;
    /** Who handles a missing permission; the screen sets it, this class asks itself. */
    public Object stateListener;
    /**
     * Set when the texture becomes available and cleared when it is destroyed, so startPreview
     * runs only while a surface exists.
     */
    private SurfaceTexture surface;

    public CameraController(Context context, boolean frontFacing) {
        this.context = context;
        this.preview = new Preview(context);
        this.displayView = preview.textureView;
        // A front camera is looked up by facing, falling back to id 0 if none faces front;
        // otherwise the id is the back-facing constant itself.
        this.cameraId = frontFacing ? findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) : Camera.CameraInfo.CAMERA_FACING_BACK;
        this.surfaceListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // A surface arriving after the camera opened starts the preview here; if the
                // camera isn't open yet, startPreview returns and openCamera starts it later.
                surface = texture;
                startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        };
        preview.textureView.setSurfaceTextureListener(surfaceListener);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // No camera with that facing gives id 0, which initCamera still clamps to the number of
        // cameras.
        return 0;
    }

    /** Opens the camera if it isn't open; with reopen, an open camera is released first. */
    public void openCamera(boolean reopen) {
        if (reopen) {
            // Releasing first makes the null check below open a fresh camera.
            releaseCamera();
        }
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST);
            }
            // Without the permission nothing opens, so openCamera has to be called again once it
            // is granted.
            return;
        }
        if (camera == null) {
            initCamera();
        }
        // The listener reports a surface only when it becomes available, so a surface that already
        // exists is picked up here.
        if (preview.textureView.isAvailable()) {
            surface = preview.textureView.getSurfaceTexture();
            startPreview();
        }
    }

    public void initCamera() {
        if (Camera.getNumberOfCameras() == 0) {
            Log.i("CameraController", "no camera on this device");
            return;
        }
        try {
            // Clamping keeps the id in range, e.g. a stored id 1 on a device with one camera opens
            // id 0.
            camera = Camera.open(Math.min(cameraId, Camera.getNumberOfCameras() - 1));
        } catch (RuntimeException e) {
            Log.w("CameraController", "camera can't be opened", e);
            camera = null;
            return;
        }
        if (camera == null) {
            return;
        }
        parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            previewSize = getBestSize(sizes);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Flash and rotation are applied on every open, so values set while the camera was closed
        // take effect now.
        applyFlash();
        camera.setDisplayOrientation(previewRotation());
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w("CameraController", "parameters refused", e);
        }
        // release clears the listener; registering it again lets a surface that appears later
        // start the preview.
        preview.textureView.setSurfaceTextureListener(surfaceListener);
    }

    private void startPreview() {
        if (camera == null || surface == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w("CameraController", "preview can't start", e);
        }
    }

    /** Preview rotation for a back camera held upright: 90 less the screen's orientation. */
    private int previewRotation() {
        // Adding 360 keeps the result non-negative: orientation 0 gives 90, 90 gives 0, 270 gives
        // 180.
        return (90 - displayOrientation + 360) % 360;
    }

    public void setDisplayOrientation(int orientation) {
        displayOrientation = orientation;
        if (camera != null) {
            try {
                camera.setDisplayOrientation(previewRotation());
            } catch (RuntimeException e) {
                Log.w("CameraController", "orientation refused", e);
            }
        }
    }

    /** Height over width of the preview as shown (turned upright), or 0 before the camera opens. */
    public float previewRatio() {
        if (previewSize == null || previewSize.width == 0 || previewSize.height == 0) {
            return 0f;
        }
        // At 90 or 270 degrees the sensor's width runs vertically, so a 1920x1080 preview turned
        // 90 gives 1920/1080 ≈ 1.78, and unturned gives 0.5625.
        boolean turned = previewRotation() % 180 != 0;
        return turned ? (float) previewSize.width / previewSize.height : (float) previewSize.height / previewSize.width;
    }

    /** 0 off, 1 torch. */
    public void setFlashMode(int mode) {
        flashMode = mode;
        // While the camera is closed only the mode is stored, and initCamera applies it later.
        if (camera != null && parameters != null) {
            applyFlash();
            try {
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                Log.w("CameraController", "flash refused", e);
            }
        }
    }

    private void applyFlash() {
        List<String> modes = parameters.getSupportedFlashModes();
        String wanted = flashMode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // An unsupported mode, or a camera reporting no flash modes, leaves the current flash
        // setting as it is.
        if (modes != null && modes.contains(wanted)) {
            parameters.setFlashMode(wanted);
        }
    }

    public void setCapturing(boolean value) {
        capturing.set(value);
    }

    /** The largest size no longer than 1920 on its long side, else the smallest offered. */
    public Camera.Size getBestSize(List<Camera.Size> sizes) {
        Camera.Size best = null, smallest = null;
        for (Camera.Size size : sizes) {
            if (smallest == null || size.width * size.height < smallest.width * smallest.height) {
                smallest = size;
            }
            // Example: from 3840x2160, 1920x1080 and 1280x720 the pick is 1920x1080; if every size
            // exceeded 1920, the smallest by area would be returned.
            if (Math.max(size.width, size.height) <= 1920 && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : smallest;
    }

    public void releaseCamera() {
        if (camera != null) {
            try {
                // If any step throws, the camera is still set to null below, so the next open
                // starts over.
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            } catch (RuntimeException e) {
                Log.w("CameraController", "release failed", e);
            }
            camera = null;
        }
        // The flags reset even when no camera was open.
        capturing.set(false);
        pictureLock.set(false);
    }

    /** Releases the camera and stops listening to the preview's surface. */
    public void release() {
        releaseCamera();
        // Without the listener, a surface that appears later no longer starts a preview until
        // initCamera registers it again.
        preview.textureView.setSurfaceTextureListener(null);
    }

    /** The preview's surface. */
    public static class Preview {
        public final TextureView textureView;

        public Preview(Context context) {
            textureView = new TextureView(context);
        }
    }
}
