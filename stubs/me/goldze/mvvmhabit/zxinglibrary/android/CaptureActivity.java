// Stand-in for the QR scanner screen of MVVMHabit's zxing module,
// me.goldze.mvvmhabit.zxinglibrary.android.CaptureActivity (not served), written on zxing core.
// The camera's preview frames (NV21) are decoded one at a time on a background thread, inside the
// viewfinder's frame unless the settings ask for the full screen; the album button decodes a
// chosen picture. A code read ends the screen with RESULT_OK and its text under "codedContent";
// a picture without a code says so and the scan goes on.
package me.goldze.mvvmhabit.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import context.AppContextProvider;
import me.goldze.mvvmhabit.zxinglibrary.view.ViewfinderView;
import qrcode.ScanConfig;
import zxing.ZxingConfig;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";
    public static final String CODED_CONTENT = "codedContent";
    private static final int REQUEST_IMAGE = 10;

    public ScanConfig config;
    public ViewfinderView viewfinderView;
    /** The open camera, between onResume and onPause. */
    public Camera camera;
    private SurfaceView previewView;
    private boolean surfaceReady;
    private boolean decoding;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ScanConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ScanConfig();
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        previewView = new SurfaceView(this);
        root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(this, null);
        ZxingConfig colors = new ZxingConfig();
        if (config.frameColor != 0) {
            colors.cornerColorResId = config.frameColor;
        }
        if (config.laserColor != 0) {
            colors.laserColorResId = config.laserColor;
        }
        viewfinderView.setZxingConfig(colors);
        viewfinderView.setCameraManager(new AppContextProvider());
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(config.textColor != 0 ? ContextCompat.getColor(this, config.textColor) : 0xffffffff);
        root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        // The top bar holds only back and album buttons in this stub, unlike the library's scanner
        // screen, which also offers a flashlight switch.
        LinearLayout bar = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(0xffffffff);
        back.setPadding(32, 32, 32, 32);
        back.setOnClickListener(v -> finish());
        TextView album = new TextView(this);
        album.setText("相册");
        album.setTextColor(0xffffffff);
        album.setPadding(32, 32, 32, 32);
        album.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_IMAGE);
        });
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(album);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        // No idle timer is started in this stub, unlike zxing's scanner, which closes the screen
        // after a few minutes without a scan.
        super.onResume();
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        decoding = false;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera", e);
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        if (parameters.getSupportedPreviewSizes() != null) {
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                // This stub takes the largest supported preview size whatever its aspect ratio,
                // unlike zxing's camera setup, which skips sizes whose shape strays far from the
                // screen's.
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        // This stub sets no focus mode, so the camera keeps its default, unlike zxing's camera
        // setup, which asks for auto focus where the camera offers it.
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            startPreview(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "start preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /** One preview frame at a time is decoded; frames that come while one is decoding are dropped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoding || decodeHandler == null || data == null || cam == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        decoding = true;
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(() -> {
            int left = 0;
            int top = 0;
            int w = width;
            int h = height;
            if (!config.fullScreenScan) {
                // The viewfinder's square: five eighths of the shorter side, in the middle.
                int side = Math.min(width, height) * 5 / 8;
                left = (width - side) / 2;
                top = (height - side) / 2;
                w = side;
                h = side;
            }
            Result result = decode(new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false));
            mainHandler.post(() -> {
                if (result != null) {
                    handleDecode(result);
                } else {
                    decoding = false;
                }
            });
        });
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "read picture", e);
        }
        Result result = null;
        if (bitmap != null) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        }
        if (result != null) {
            handleDecode(result);
        } else {
            Toast.makeText(this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
        }
    }

    /** A code was read: beep and shake as the settings ask, and hand its text back. */
    public void handleDecode(Result result) {
        if (config.shake) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (config.playBeep) {
            // This stub sounds a generated tone, unlike zxing's beep manager, which plays a
            // bundled sound file.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        Intent intent = getIntent();
        intent.putExtra(CODED_CONTENT, result.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
