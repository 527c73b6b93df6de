/*
 * Ties three parts together: a camera2 preview on a TextureView, an accelerometer reading filtered
 * into gravity, and a two-step measure() whose state lives in step and distanceCm. startPreview
 * opens the camera only when surfaceReady is true, the permission is granted, and no camera is
 * open or opening. Camera callbacks run on backgroundHandler's thread, and the paused flag lets
 * onOpened close a camera that arrives after onPause. onResume registers the sensor and starts the
 * preview, and onPause undoes both. The body height comes from preferences under "tall_key" or
 * from TallDialog, and results are sent to RangingResultActivity.
 */
package com.ixravo.module_ruler.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixravo.module_ruler.R;
import com.ixravo.module_ruler.ui.dialog.TallDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.click.ClickDispatcher;
import app.pref.PreferenceStore;
import app.ruler.listener.RangingClickListener;
import app.ruler.listener.RangingHeightListener;
import app.ruler.listener.RangingPopupTouchListener;
import app.ruler.listener.RangingSessionCallback;
import app.ruler.listener.RangingSurfaceListener;
import ui.task.ClickHandler;

/**
 * 测距测高：相机预览中央有十字，先对准物体底部点“测量”，再对准物体顶部点“测量”。
 * The phone is taken to be held at eye level, 93 % of the height entered. The tilt of the camera
 * from straight down, read from the accelerometer, gives the distance to the foot of the object
 * (eye level × tan tilt) and then its height (eye level − distance / tan tilt of the top).
 */
public final class RangingActivity extends AppCompatActivity {
    /** Display rotation to the degrees the preview is turned by. */
    public static final SparseIntArray scaleCache = new SparseIntArray();
    /**
     * Fraction of body height taken as eye level; a height of 170 gives 158.1 cm.
     */
    private static final float EYE_LEVEL = 0.93f;

    static {
        scaleCache.append(Surface.ROTATION_0, 0);
        scaleCache.append(Surface.ROTATION_90, 90);
        scaleCache.append(Surface.ROTATION_180, 180);
        scaleCache.append(Surface.ROTATION_270, 270);
    }

    /** Body height in centimetres, 0 until entered. */
    public int height;
    /**
     * Only read in this class; startPreview returns early until it is true.
     */
    public boolean surfaceReady;
    public CameraDevice cameraDevice;
    /**
     * This class never assigns a session here itself; it only closes and clears one in onPause.
     */
    public CameraCaptureSession captureSession;
    /**
     * Non-null only between startBackgroundThread and stopBackgroundThread; openCamera and
     * createCaptureSession deliver their callbacks through it.
     */
    public Handler backgroundHandler;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private HandlerThread backgroundThread;
    /**
     * volatile because the camera callbacks write it on the background thread while the UI thread
     * reads it in startPreview and onPause.
     */
    private volatile boolean cameraOpening;
    /**
     * Written on the UI thread in onResume and onPause, and read in onOpened on the camera thread.
     */
    private volatile boolean paused;
    private SensorManager sensorManager;
    /**
     * Low-passed accelerometer vector; hasGravity stays false until the first sample after each
     * onResume, since onPause clears it.
     */
    private final float[] gravity = new float[3];
    private boolean hasGravity;
    /** 1: aim at the foot of the object; 2: aim at its top. */
    private int step = 1;
    /**
     * Horizontal distance to the object's foot, in centimetres, found in step 1 and used by step
     * 2.
     */
    private float distanceCm;

    private final SensorEventListener gravityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A light low-pass filter keeps the hand's shake out of the reading.
            for (int i = 0; i < 3; i++) {
                // The first sample is taken as it is; after that each new one weighs 0.2, so an
                // old 9.8 and a new 8.8 give 9.6.
                gravity[i] = hasGravity ? gravity[i] * 0.8f + event.values[i] * 0.2f : event.values[i];
            }
            hasGravity = true;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private final CameraDevice.StateCallback cameraCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            cameraOpening = false;
            // onPause ran while the camera was still opening and could not close it, so it is
            // closed here instead of starting a preview.
            if (paused) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            // Runs on the background thread; createPreviewSession posts the view transform back to
            // the UI thread.
            createPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Clearing cameraOpening and cameraDevice lets a later startPreview open the camera
            // again.
            cameraOpening = false;
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            cameraOpening = false;
            camera.close();
            cameraDevice = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranging);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Reads 0 when no height has been saved, which makes both the guide and measure ask for
        // one.
        height = PreferenceStore.getInstance().preferences.getInt("tall_key", 0);
        if (height > 0) {
            ((TextView) findViewCached(R.id.height_text)).setText("身高：" + height);
        }
        ((TextureView) findViewCached(R.id.ranging_texture_view)).setSurfaceTextureListener(new RangingSurfaceListener(this));
        findViewCached(R.id.ranging_back_image).setOnClickListener(new ClickHandler(this, 15));
        findViewCached(R.id.height_text).setOnClickListener(new ClickDispatcher(this, 15));
        findViewCached(R.id.ranging_tip_text).setOnClickListener(new RangingClickListener(this, 0));
        findViewCached(R.id.ranging_help_image).setOnClickListener(new RangingClickListener(this, 1));
        findViewCached(R.id.ranging_measure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measure();
            }
        });
        // Sets step 1 and its tip before the measure button can be pressed.
        restartRanging();
        // The guide first: touching it shows the tips picture, touching that starts measuring.
        final View anchor = getCachedView(R.id.my_pop_mode);
        // Posted so the anchor is attached and laid out before the popup is shown against it.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                TextView guide = new TextView(RangingActivity.this);
                guide.setText(R.string.ranging_guide);
                guide.setBackgroundColor(Color.WHITE);
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                guide.setPadding(padding, padding, padding, padding);
                PopupWindow popup = new PopupWindow(guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setOutsideTouchable(true);
                popup.setTouchInterceptor(new RangingPopupTouchListener(RangingActivity.this, popup));
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // Makes the activity window 60 % opaque behind the guide.
                attributes.alpha = 0.6f;
                getWindow().setAttributes(attributes);
                popup.showAsDropDown(anchor);
                // With no height saved yet, the height dialog opens right over the guide.
                if (height <= 0) {
                    new TallDialog(RangingActivity.this, new RangingHeightListener(RangingActivity.this)).show();
                }
            }
        });
    }

    /**
     * Back to the first step: aim at the foot of the object.
     */
    public void restartRanging() {
        step = 1;
        distanceCm = 0f;
        TextView tip = (TextView) findViewCached(R.id.ranging_tip_text);
        tip.setText(R.string.ranging_step_bottom);
        tip.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the back camera once the preview surface is there.
     */
    public void startPreview() {
        // Each of these cases means either nothing to draw on or a camera already on its way; a
        // later call, for example from onResume, tries again.
        if (!surfaceReady || cameraDevice != null || cameraOpening || isFinishing()) {
            return;
        }
        // Without the camera permission nothing opens and no request is made here, so the preview
        // stays empty until a later call finds the permission granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = backCameraId(manager);
            if (cameraId == null) {
                return;
            }
            // The thread must exist before openCamera, which delivers cameraCallback through
            // backgroundHandler.
            startBackgroundThread();
            // Set before openCamera so that a second call made while waiting returns early.
            cameraOpening = true;
            manager.openCamera(cameraId, cameraCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            // Cleared on failure so that a later call can try again.
            cameraOpening = false;
            e.printStackTrace();
        }
    }

    private String backCameraId(CameraManager manager) throws CameraAccessException {
        String[] ids = manager.getCameraIdList();
        for (String id : ids) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                return id;
            }
        }
        // With no back-facing camera the first listed one is used; an empty list gives null, and
        // then no preview is started.
        return ids.length > 0 ? ids[0] : null;
    }

    private void createPreviewSession() {
        CameraDevice camera = cameraDevice;
        TextureView textureView = (TextureView) findViewCached(R.id.ranging_texture_view);
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The camera may open after the texture is gone; in that case no session is made.
        if (camera == null || texture == null) {
            return;
        }
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            StreamConfigurationMap map = manager.getCameraCharacteristics(camera.getId())
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size size = largestFitting(map.getOutputSizes(SurfaceTexture.class), textureView);
                if (size != null) {
                    // The buffer size sets the resolution the camera renders into the texture.
                    texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    final Size previewSize = size;
                    // setTransform touches the view, so it runs on the UI thread rather than on
                    // this camera thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyTransform(previewSize);
                        }
                    });
                }
            }
            Surface surface = new Surface(texture);
            CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The session's only output is the preview surface; the callback object is given this
            // activity and the builder.
            camera.createCaptureSession(Arrays.asList(surface), new RangingSessionCallback(this, builder), backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private Size largestFitting(Size[] sizes, TextureView view) {
        if (sizes == null || sizes.length == 0) {
            return null;
        }
        int longSide = Math.max(view.getWidth(), view.getHeight());
        Size best = null;
        for (Size size : sizes) {
            // Keeps the largest-area size whose long side is at most the larger of the view's long
            // side and 1920. For example, a 1080×2340 view allows up to 2340, so 1920×1080 beats
            // 1280×720 while 4032×3024 is skipped. If no size qualifies, the first listed one is
            // used.
            if (Math.max(size.getWidth(), size.getHeight()) <= Math.max(longSide, 1920)
                    && (best == null || size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        return best != null ? best : sizes[0];
    }

    /** Scales and turns the preview so it fills the view upright. */
    private void applyTransform(Size previewSize) {
        TextureView view = (TextureView) findViewCached(R.id.ranging_texture_view);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        float width = view.getWidth();
        float height = view.getHeight();
        // Before layout the view has no size and no matrix can be made, so nothing is set.
        if (width == 0 || height == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, width, height);
        // Width and height are swapped so the buffer rectangle is compared with the view turned a
        // quarter turn.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // Only for landscape display rotations is the buffer mapped onto the view and scaled to
        // cover it; in portrait just the rotation below applies, which is 0 degrees for
        // ROTATION_0.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // Taking the larger ratio makes the preview cover the whole view, cropping the
            // overflow instead of leaving bars.
            float scale = Math.max(height / previewSize.getHeight(), width / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
        }
        // Rotating by minus the display rotation undoes the screen's turn, for example −90 degrees
        // for ROTATION_90.
        matrix.postRotate(-scaleCache.get(rotation), centerX, centerY);
        view.setTransform(matrix);
    }

    /** Takes the tilt for the current step. */
    private void measure() {
        // Without a height there is no eye level, so the height dialog opens and no tilt is taken.
        if (height <= 0) {
            new TallDialog(this, new RangingHeightListener(this)).show();
            return;
        }
        // onPause clears hasGravity, so right after a resume measuring waits for a fresh sensor
        // sample.
        if (!hasGravity) {
            Toast.makeText(this, R.string.ranging_no_sensor, Toast.LENGTH_SHORT).show();
            return;
        }
        double tilt = tiltFromDown();
        double eyeLevel = height * EYE_LEVEL;
        if (step == 1) {
            // The foot of the object must be below the horizon.
            if (tilt >= Math.toRadians(89)) {
                // Near level, tan grows without bound: 89 degrees already gives about 57 times the
                // eye level.
                Toast.makeText(this, R.string.ranging_aim_lower, Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, with a height of 170 the eye level is 158.1 cm, and a 60 degree tilt
            // (tan ≈ 1.732) gives a distance of about 273.8 cm.
            distanceCm = (float) (eyeLevel * Math.tan(tilt));
            step = 2;
            ((TextView) findViewCached(R.id.ranging_tip_text)).setText(R.string.ranging_step_top);
            findViewCached(R.id.ranging_tip_text).setVisibility(View.VISIBLE);
        } else {
            double tan = Math.tan(tilt);
            // With the foot at 273.8 cm, a top at 100 degrees (10 above level, tan ≈ −5.671) gives
            // 158.1 + 48.3 ≈ 206.4 cm. A top at 80 degrees gives 158.1 − 48.3 ≈ 109.8 cm. A tan
            // near zero, with the camera pointing almost straight down, gives 0 instead of
            // dividing by it.
            double objectHeight = Math.abs(tan) < 1e-6 ? 0 : eyeLevel - distanceCm / tan;
            Intent intent = new Intent(this, RangingResultActivity.class);
            intent.putExtra("distance", distanceCm);
            // A negative result, which comes from a top aimed lower than the foot's sight line
            // allows, is reported as 0.
            intent.putExtra("height", (float) Math.max(0, objectHeight));
            startActivity(intent);
            // Goes back to step 1 at once, so returning from the result screen starts a new
            // measurement.
            restartRanging();
        }
    }

    /**
     * Angle between the camera's axis (out of the phone's back) and straight down, in radians:
     * 0 pointing at the ground, π/2 level, more above the horizon.
     */
    private double tiltFromDown() {
        double norm = Math.sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2]);
        // Before any sample the vector is all zeros; this guard avoids dividing by a zero length.
        if (norm == 0) {
            return 0;
        }
        // At rest the accelerometer reads "up"; the camera looks along -z.
        double cos = gravity[2] / norm;
        // Clamping keeps rounding from pushing the ratio past ±1, where acos would give NaN. Lying
        // face up, z ≈ 9.8 gives 0; held upright, z ≈ 0 gives π/2.
        return Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(gravityListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        // paused is cleared before startPreview, so a camera opened from here is not closed in
        // onOpened.
        paused = false;
        startPreview();
    }

    @Override
    protected void onPause() {
        // Set first, so that an onOpened still pending closes its camera.
        paused = true;
        if (sensorManager != null) {
            sensorManager.unregisterListener(gravityListener);
        }
        hasGravity = false;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        // While an open is pending, its callback still needs the background thread, so the thread
        // is kept until a later onPause finds no open pending.
        if (!cameraOpening) {
            stopBackgroundThread();
        }
        super.onPause();
    }

    private void startBackgroundThread() {
        // If the thread is already running it is reused, so repeated opens share one thread.
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("Ranging");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /**
     * Returns the cached view if there is one; otherwise it calls findViewById and caches any
     * non-null result.
     */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Same lookup as findViewCached.
     */
    public View getCachedView(int id) {
        return findViewCached(id);
    }
}
