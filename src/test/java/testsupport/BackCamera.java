/*
 * Camera2 gets a working back camera under Robolectric, built from two shadows that share a static
 * scene bitmap and a map from Surface to Reader. Reader adds an entry each time its surface is
 * fetched. Session.capture looks up each target surface of a request and tells the matching Reader
 * to queue a JPEG of the scene and signal its listener. acquireNextImage then pops that frame as a
 * Jpeg image. install must run before any capture, since every frame and its size come from scene.
 */
package testsupport;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import static org.robolectric.Shadows.shadowOf;

/**
 * A back camera for Camera2 under Robolectric. Robolectric's camera shadows open the device and
 * configure the session but never answer a capture; here a capture is answered as a camera does:
 * the capture callback gets a result with focus locked, and a request aimed at an ImageReader's
 * surface puts a JPEG of {@link #scene} into that reader. Use with
 * {@code @Config(shadows = {BackCamera.Session.class, BackCamera.Reader.class})}.
 */
public final class BackCamera {
    /** What the lens sees. */
    public static Bitmap scene;

    /**
     * Filled by Reader.nativeGetSurface and read in Session.capture. Being a concurrent map, it
     * can be updated and read from different threads without a lock.
     */
    private static final Map<Surface, Reader> readers = new ConcurrentHashMap<>();

    /**
     * Private, since only the static members and nested shadows are used.
     */
    private BackCamera() {
    }

    /** Adds a back camera with id "0" and lets the app use it. */
    public static void install(Bitmap lensScene) {
        scene = lensScene;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The characteristics start empty and get only LENS_FACING set to back, so code that picks
        // a camera by facing finds id "0".
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
    }

    /**
     * isInAndroidSdk is false because CameraCaptureSessionImpl is a hidden platform class.
     */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject private CameraCaptureSessionImpl session;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws android.hardware.camera2.CameraAccessException {
            // Only surfaces that came from a shadowed ImageReader have an entry. Other targets,
            // such as a preview surface, get no frame.
            for (Surface target : request.getTargets()) {
                Reader reader = readers.get(target);
                if (reader != null) {
                    reader.expose();
                }
            }
            // The result holds only the AF state. It is posted through the caller's handler if one
            // is given, and otherwise runs at once on the calling thread.
            if (callback != null) {
                TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                        .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                        .build();
                Runnable done = () -> callback.onCaptureCompleted(session, request, result);
                if (handler == null) {
                    done.run();
                } else {
                    handler.post(done);
                }
            }
            // Returned as the capture sequence id.
            return 1;
        }
    }

    @Implements(ImageReader.class)
    public static class Reader extends ShadowImageReader {
        /**
         * Queued frames in FIFO order. Access is synchronized because expose and acquireNextImage
         * may run on different threads.
         */
        private final ArrayDeque<byte[]> frames = new ArrayDeque<>();

        @Implementation
        @Override
        protected Surface nativeGetSurface() {
            Surface surface = super.nativeGetSurface();
            readers.put(surface, this);
            return surface;
        }

        /** Writes one frame into the reader: the reader tells its listener, as after a real frame. */
        void expose() {
            // Each frame is encoded anew at quality 95, so a scene replaced between captures shows
            // in the next frame.
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            scene.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
            synchronized (frames) {
                frames.add(jpeg.toByteArray());
            }
            Surface surface = nativeGetSurface();
            // The empty lock-and-post on the reader's own surface only triggers the listener. The
            // image content comes from the queue, not from this canvas.
            Canvas canvas = surface.lockCanvas(null);
            surface.unlockCanvasAndPost(canvas);
        }

        @Implementation
        protected Image acquireNextImage() {
            byte[] bytes;
            synchronized (frames) {
                // poll gives null on an empty queue, so a read with no pending frame returns null,
                // and each frame is handed out once.
                bytes = frames.poll();
            }
            // The size reported is the current scene's size.
            return bytes == null ? null : new Jpeg(bytes, scene.getWidth(), scene.getHeight());
        }
    }

    /** A JPEG frame: one plane holding the compressed bytes, as Camera2 hands JPEG captures. */
    static final class Jpeg extends Image {
        private final ByteBuffer data;
        private final int width;
        private final int height;

        Jpeg(byte[] bytes, int width, int height) {
            // wrap shares the byte array. The buffer's position starts at 0 and is never reset
            // here.
            this.data = ByteBuffer.wrap(bytes);
            this.width = width;
            this.height = height;
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            // A single plane with both strides 0, as for compressed data. getBuffer returns the
            // same buffer on every call, so a read's position carries over to the next.
            return new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return data;
                }
            }};
        }

        /**
         * Does nothing, as the frame holds only a heap buffer.
         */
        @Override
        public void close() {
        }
    }
}
