/*
 * Runs one of five UI follow-up actions, chosen by an integer type, on three untyped argument
 * slots. run casts the slots to the types its branch expects, so each type must be paired with
 * matching objects or a ClassCastException is thrown. Branch 0 turns a Base64 image result into a
 * cached bitmap and opens the result screen. Branches 1 and 2 show the distance between two
 * anchors, and branch 3 releases the camera and reports a message. Every other type saves a record
 * for a recognition result file and reports the outcome.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwnerKt;

import AdChecks.KtChecks;
import app.display.VirtualAnchor;
import app.imaging.JsonHelper;
import app.scanner.ScannerApp;
import dao.DaoHelper;
import ar.fenvetec.render.ARRulerRenderer;
import ar.fenvetec.render.ArRulerRenderer;
import com.cx.tool.activity.EnhanceResultActivity;
import com.cx.tool.activity.ImageEnhanceActivity;
import com.valrobex.androidscanner.moudle.tools.CameraActivity;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;
import coroutines.TaskDispatchers;
import kotlinx.coroutines.CoroutineScope;
import dao.DaoSession;
import database.DiscernFileBean;
import enhance.EnhanceRequest;
import geometry.ToastUtil;
import app.camera.handlers.DisplayBitmapContinuation;
import payment.util.ImageStorage;
import tasks.TaskLauncher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Selects the branch in run, and the meaning of first, second and third depends on it; for
     * example, type 3 reads the message from first and the camera activity from second.
     */
    public final int type;
    public final Object second;
    public final Object third;
    public final Object first;

    public BackgroundTaskRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String result = (String) this.first;
                EnhanceRequest request = (EnhanceRequest) this.second;
                ImageEnhanceActivity activity = (ImageEnhanceActivity) this.third;
                int classInit = ImageEnhanceActivity.classInit;
                KtChecks.checkNotNullParameter(activity, "this$0");
                // A null or empty result skips decoding and goes straight to the failure toast.
                if (result != null && result.length() > 0) {
                    Objects.requireNonNull(request);
                    // If Base64 decoding throws, bytes stays empty. decodeByteArray then returns
                    // null, and that null is treated as a failure.
                    byte[] bytes = new byte[0];
                    try {
                        bytes = Base64.decode(result, Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        KtChecks.showToast(activity, "修复失败，请重试");
                    } else {
                        // The bitmap is stored in the shared cache before the result activity
                        // starts, and the intent carries only a mode string, not the image itself.
                        ScannerApp.bitmapCache.put("XIU_FU_TU", bitmap);
                        Intent intent = new Intent(activity, EnhanceResultActivity.class);
                        intent.putExtra("EnhanceResultKey", "showResult");
                        activity.startActivity(intent);
                    }
                } else {
                    KtChecks.showToast(activity, "修复失败，请重试");
                }
                // Reached after both the success and the failure paths, so the loading dialog is
                // closed either way.
                activity.getLoadingDialog().dismiss();
                return;
            }
            case 1: {
                ArRulerRenderer renderer = (ArRulerRenderer) this.first;
                VirtualAnchor virtualObject2 = (VirtualAnchor) this.second;
                VirtualAnchor virtualObject3 = (VirtualAnchor) this.third;
                KtChecks.checkNotNullParameter(renderer, "this$0");
                KtChecks.checkNotNullParameter(virtualObject2, "$virtualObject2");
                KtChecks.checkNotNullParameter(virtualObject3, "$virtualObject3");
                // Shows the distance between the two anchor poses on the renderer's activity.
                renderer.activity.showLength(ToastUtil.distance(virtualObject2.anchor.getPose(), virtualObject3.anchor.getPose()));
                return;
            }
            case 2: {
                ARRulerRenderer renderer = (ARRulerRenderer) this.first;
                VirtualAnchor virtualObject2 = (VirtualAnchor) this.second;
                VirtualAnchor virtualObject3 = (VirtualAnchor) this.third;
                KtChecks.checkNotNullParameter(renderer, "this$0");
                KtChecks.checkNotNullParameter(virtualObject2, "$virtualObject2");
                KtChecks.checkNotNullParameter(virtualObject3, "$virtualObject3");
                // Same computation as branch 1, but for the other renderer type.
                renderer.activity.showLength(ToastUtil.distance(virtualObject2.anchor.getPose(), virtualObject3.anchor.getPose()));
                return;
            }
            case 3: {
                CameraActivity activity = (CameraActivity) this.second;
                CoroutineScope scope = (CoroutineScope) this.third;
                String message = (String) this.first;
                KtChecks.checkNotNullParameter(activity, "this$0");
                KtChecks.checkNotNullParameter(scope, "$$this$launch");
                KtChecks.checkNotNullParameter(message, "$it");
                CameraActivity.Companion companion = CameraActivity.Companion;
                // The camera is released first, then the message is shown and the capture lock is
                // cleared.
                activity.getCameraHelper().release();
                KtChecks.showToastInScope(scope, message);
                activity.captureLock.setLocked(false);
                return;
            }
            // Reached for any type other than 0 to 3.
            default: {
                RecognitionResultActivity activity = (RecognitionResultActivity) this.first;
                CoroutineScope scope = (CoroutineScope) this.second;
                File file = (File) this.third;
                KtChecks.checkNotNullParameter(activity, "this$0");
                KtChecks.checkNotNullParameter(scope, "$$this$launch");
                KtChecks.checkNotNullParameter(file, "$it");
                DiscernFileBean bean = new DiscernFileBean();
                bean.fileName = file.getName();
                bean.discernData = JsonHelper.toJson(activity.resultData);
                bean.useType = activity.resultType;
                bean.filePath = file.getAbsolutePath();
                bean.discernType = "baidu_recognition";
                Long modified = file.lastModified();
                // lastModified gives milliseconds since the epoch, and format accepts the boxed
                // number and prints it in the default time zone, so a value of 0 prints the epoch
                // moment as local time in yyyy-MM-dd HH:mm:ss form.
                bean.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(modified);
                // Set before the insert, so it stays true even when saving fails.
                ImageStorage.needRefresh = true;
                boolean saved = true;
                try {
                    DaoSession session = DaoHelper.mDaoSession;
                    if (session == null) {
                        KtChecks.throwUninitializedPropertyAccessException("mDaoSession");
                        // If the call above returns, throw null raises a NullPointerException,
                        // which the catch below turns into a failed save.
                        throw null;
                    }
                    session.discernFileBeanDao.insertOrReplace(bean);
                } catch (Exception e) {
                    saved = false;
                }
                String toast;
                if (saved) {
                    // The follow-up work is launched only after a successful save, on the
                    // activity's lifecycle scope with the background dispatcher.
                    TaskLauncher.launch$default(LifecycleOwnerKt.getLifecycleScope(activity), TaskDispatchers.BACKGROUND, null, new DisplayBitmapContinuation(activity, null), 2, null);
                    toast = "保存成功";
                } else {
                    toast = "失败";
                }
                // Either outcome is reported through the scope that was passed in, not the
                // activity.
                KtChecks.showToastInScope(scope, toast);
                return;
            }
        }
    }

    /**
     * Fills the slots in the order branch 3 reads them: the activity in second, the scope in third
     * and the message in first.
     */
    public BackgroundTaskRunnable(CameraActivity cameraActivity, CoroutineScope scope, String str) {
        this.type = 3;
        this.second = cameraActivity;
        this.third = scope;
        this.first = str;
    }
}
