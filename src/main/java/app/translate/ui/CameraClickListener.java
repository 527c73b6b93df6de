/*
 * Handles clicks on the photo translation screen, choosing the action by the mode fixed at
 * construction. Capturing reads the current frame from the camera fragment's texture view, stores
 * it on the activity and starts text recognition before closing the camera. Returning to the
 * camera switches camera mode back on and restarts the fragment's background thread.
 */
package app.translate.ui;

import android.graphics.Bitmap;
import android.view.TextureView;

import kotlin.jvm.internal.Intrinsics;

import app.limit.UseLimitManager;
import com.cx.translate.activity.PhotoTranslationActivity;
import com.valrobex.base.fragment.Camera2Fragment;

public final class CameraClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch taken in onClick; values other than 0 and 1 all fall to the default
     * branch.
     */
    public final int mode; 
    public final PhotoTranslationActivity activity; 
    
     public CameraClickListener(PhotoTranslationActivity activity,int type) {
        this.mode = type;
        this.activity = activity;
    }
            /** 
             * Mode 0 captures and recognizes the preview frame, mode 1 returns to the camera,
             * any other mode opens the language menu.
             */
    @Override
    public final void onClick(android.view.View v) {
        switch (mode) { 
            case 0: {
                PhotoTranslationActivity activity = this.activity;
                int i = PhotoTranslationActivity.DEFAULT_MODE;Intrinsics.checkNotNullParameter(activity, "this$0");UseLimitManager.ensureInstance();
                    // Capture only happens while the activity is in camera mode; otherwise the
                    // click does nothing.
                    if (activity.cameraMode) {
                        Bitmap bitmap = activity.capturedBitmap;
                        if (bitmap != null) {
                            if (bitmap.isRecycled()) {
                            }
                        }
                        Camera2Fragment fragment2 = activity.cameraFragment;
                        // An unset camera fragment is reported as an uninitialized property; the
                        // following throw null is never reached because that call throws.
                        if (fragment2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cameraFragment");
                            throw null;
                        }
                        TextureView child = fragment2.textureView;
                        Bitmap bp = null;
                        // getBitmap returns the current preview frame; a missing view leaves bp
                        // null and the click is ignored.
                        if (child != null) {
                            bp = child.getBitmap();
                        }
                        if (bp != null) {
                            // The frame is stored before recognition starts, and the camera is
                            // closed only after both, then the method returns.
                            activity.capturedBitmap = bp;
                            activity.recognizeText(bp);
                            Camera2Fragment fragment21 = activity.cameraFragment;
                            if (fragment21 != null) {
                                fragment21.closeCamera();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("cameraFragment");
                                throw null;
                            }
                        }
                    }
                break;
            }
            case 1: {
              PhotoTranslationActivity activity = this.activity;
            // Camera mode is switched on before the background thread is started.
            int i = PhotoTranslationActivity.DEFAULT_MODE;Intrinsics.checkNotNullParameter(activity, "this$0");activity.setCameraMode(true);Camera2Fragment fragment2 =  activity.cameraFragment;
            if (fragment2 !=  null) {
                fragment2.startBackgroundThread();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cameraFragment");
                throw null;
            }
            break;
        }
            default: {
                    PhotoTranslationActivity activity = this.activity;
                    int i = PhotoTranslationActivity.DEFAULT_MODE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.showLanguageMenu();
                    break;
            }

        }
    }
}
