/*
 * Packs many small deferred actions into one Runnable. The constructor stores a target, an
 * argument and a task id, and run switches on the id, casts both objects and performs that action.
 * The actions include compressing a camera preview frame to JPEG, filtering a scanned image,
 * saving scanned pages with a database record, and resetting a feedback form. Others set a
 * recognition title or report capture, save or search results. Several branches do their slow work
 * here, then post CameraTask or UiActionTask, each built with its own numeric id, to the UI
 * thread.
 */
package ui.task;

import com.valrobex.androidscanner.R;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.camera.ui.camera.CameraController;
import com.cx.tool.activity.PhotoSearchProblemActivity;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.valrobex.androidscanner.FeedBackActivity;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.androidscanner.moudle.tools.CameraActivity;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.bitmap.model.FilterType;
import app.cardtype.CardType;
import app.imaging.GallerySaver;
import app.imaging.ImageLoader;
import app.listeners.PuzzleSaveTask;
import app.net.ApiClient;
import app.path.DocumentManager;
import app.popup.LoadingDialog;
import app.scanner.ScannerApp;
import app.util.DeviceInfo;
import dao.DaoHelper;
import app.util3.CommonUtils;
import ar.fenvetec.render.ARRulerRenderer;
import kotlinx.coroutines.CoroutineScope;
import dao.DaoSession;
import database.DiscernFileBean;
import okhttp3.Response;
import result.SaveResult;
import image.render.ImageFilter;
import density.DensityUtils;
import payment.util.ImageStorage;
import text.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import util.AppUtils;

/** Runs one of several deferred actions, chosen by {@code taskId}. */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run; values other than 0 to 10 fall to the default branch.
     */
    public final int taskId;
    /**
     * The object the branch acts on, cast in run to the type that branch expects.
     */
    public final Object target;
    /**
     * The branch's second input, such as a frame, a path, a message or a result.
     */
    public final Object argument;

    /**
     * Parameters come as target, argument, id, which is not the field order.
     */
    public TaskRunnable2(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts target and argument to the types the chosen branch expects, so a mismatched non-null
     * pair throws ClassCastException. Branches 2, 3, 4 and the default decode or save on the
     * calling thread, then pass their UI step to runOnUiThread or ScannerApp.mainHandler2.
     * Branches 1, 6, 7, 9 and 10 dismiss dialogs, show toasts or change views directly.
     */
    @Override
    public final void run() {
        int taskId = this.taskId;
        ByteArrayOutputStream stream = null;
        switch (taskId) {
            case 0:
                {
                    CameraController camera = (CameraController) this.target;
                    byte[] bs = (byte[]) argument;
                    // Does nothing unless the camera, the frame bytes and the preview size are all
                    // non-null; the preview size supplies the image width and height.
                    if (camera.camera != null && bs != null && camera.previewSize != null) {
                        Camera.Size size;
                        // The preview frames come in NV21.
                        YuvImage image = new YuvImage(bs, ImageFormat.NV21, (size = camera.previewSize).width, size.height, null);
                        Throwable e;
                        l3:
                        {
                            l2:
                            {
                                l1:
                                {
                                    try {
                                        try {
                                            // The buffer starts at the frame's byte length. An
                                            // OutOfMemoryError here or during compression is not
                                            // rethrown: control leaves the labelled blocks and
                                            // reaches the close further down. Anything thrown by
                                            // that close is printed.
                                            stream = new ByteArrayOutputStream(bs.length);
                                        } catch (OutOfMemoryError e1) {
                                            break l1;
                                        }
                                        try {
                                            Camera.Size size1;
                                            // Compresses the full preview rectangle at JPEG
                                            // quality 80, reading previewSize again for the
                                            // bounds.
                                            image.compressToJpeg(new Rect(0, 0, (size1 = camera.previewSize).width,
                                                    size1.height), 80, stream);
                                            stream.toByteArray();
                                        } catch (OutOfMemoryError e1) {
                                            break l2;
                                        }
                                        throw null;
                                    } catch (Throwable e1) {
                                        // On any other Throwable from the block above, the stream
                                        // is closed and the original error rethrown; a failure
                                        // while closing is only printed.
                                        try {
                                            stream.close();
                                        } catch (Throwable e2) {
                                            e2.printStackTrace();
                                        }
                                        throw e1;
                                    }
                                }
                                try {
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l3;
                                }
                            }
                            try {
                                stream.close();
                                return;
                            } catch (Throwable e1) {
                                e = e1;
                            }
                        }
                        e.printStackTrace();
                    }
                    return;
                }
            case 1:
                {
                    // Reports a failed search. The loading dialog is dismissed first, and the
                    // error is logged through stringPlus, which writes a null error as "null". A
                    // toast follows and the activity finishes.
                    PhotoSearchProblemActivity activity = (PhotoSearchProblemActivity) this.target;
                    Object error = argument;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.getLoadingDialog().dismiss();
                    Log.i("LogUtils:", Intrinsics.stringPlus("搜题失败：", error));
                    toast.ToastUtil.showToast(activity.getActivityContext(), "搜题失败，请确保题目清晰。");
                    activity.finish();
                    return;
                }
            case 2:
                {
                    FileScannerActivity activity = (FileScannerActivity) this.target;
                    FilterType filter = (FilterType) argument;
                    // The file is decoded scaled to the screen size before any filter runs.
                    Bitmap bitmap = ImageLoader.decodeSampled(activity.filePath,
                            DensityUtils.screenWidth, DensityUtils.screenHeight);
                    // FilterType.YtBitmap keeps the decoded bitmap unchanged. Any other filter
                    // replaces it, and the source is recycled once the filtered copy is held.
                    if (filter != FilterType.YtBitmap) {
                        Bitmap bitmap1 = activity.bitmapFilter.applyFilter(filter, bitmap);
                        bitmap.recycle();
                        bitmap = bitmap1;
                    }
                    // Whichever bitmap remains goes to CameraTask with id 2 on the UI thread.
                    activity.runOnUiThread(new CameraTask(activity, bitmap, 2));
                    return;
                }
            case 3:
                {
                    PuzzleSaveTask task = (PuzzleSaveTask) this.target;
                    List paths = (List) argument;
                    Objects.requireNonNull(task);
                    StringBuilder builder = new StringBuilder();
                    // Each page with a cached bitmap is written as JPEG; otherwise it is copied
                    // from its path. savedPath is overwritten per page, so after the loop it holds
                    // the last page's saved path.
                    for (String path : (List<String>) paths) {
                        Bitmap bitmap = ScannerApp.bitmapCache.get(path);
                        CommonUtils utils = CommonUtils.shared;
                        String imagePath = utils.buildImagePath("文件扫描");
                        task.savedPath = imagePath;
                        if (bitmap != null) {
                            utils.saveBitmapAsJpeg(bitmap, imagePath);
                        } else {
                            // The folder may not exist yet: only saveBitmapAsJpeg makes it.
                            DocumentManager.ensureDirectory(DocumentManager.discernDir);
                            DocumentManager.copyFile(path, imagePath);
                        }
                        // Each saved path is followed by "/#/", so saved paths a and b give
                        // "a/#/b/#/".
                        builder.append(task.savedPath);
                        builder.append("/#/");
                    }
                    DiscernFileBean bean = new DiscernFileBean();
                    bean.filePath = builder.toString();
                    bean.fileName = "文件扫描" + DeviceInfo.getCurrentDate();
                    // The discern type comes from the current run state. A missing view-model
                    // instance or state value throws NullPointerException before anything is
                    // stored.
                    Objects.requireNonNull(CameraViewModel.instance);
                    CardType value = CameraViewModel.runState.getValue();
                    Objects.requireNonNull(value);
                    bean.discernType = value.key;
                    bean.createTime = DeviceInfo.getCurrentTime();
                    bean.useType = "文件扫描";
                    // The refresh flag is set before the insert, so it stays set even when the
                    // insert fails.
                    ImageStorage.needRefresh = true;
                    // Only the database insert is guarded. A null session raises
                    // UninitializedPropertyAccessException, a RuntimeException, so the catch
                    // reports it like any insert failure through the main handler. Errors from
                    // saving or copying pages are not caught here.
                    try {
                        DaoSession daoSession = DaoHelper.mDaoSession;
                        if (daoSession == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDaoSession");
                            throw null;
                        }
                        daoSession.discernFileBeanDao.insertOrReplace(bean);
                    } catch (Exception e) {
                        Log.e("LogUtils", "文档保存失败", e);
                        ScannerApp.mainHandler2.post(() -> {
                            task.loadingDialog.dismiss();
                            Toast.makeText(task.context, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                        });
                        return;
                    }
                    // On success the UI step is UiActionTask with id 3, posted to the main
                    // handler.
                    ScannerApp.mainHandler2.post(new UiActionTask(task, 3));
                    return;
                }
            case 4:
                {
                    ImageToPDFActivity activity = (ImageToPDFActivity) this.target;
                    String path = (String) argument;
                    int zeroConstant = ImageToPDFActivity.zeroConstant;
                    Objects.requireNonNull(activity);
                    try {
                        // Both the filtered save and the sampled decode run on this thread; an
                        // exception from either reaches the catch below.
                        String savedPath = ImageFilter.saveFilteredBitmap(activity.activityContext, path);
                        Bitmap bitmap = CommonUtils.shared.decodeSampledBitmap(savedPath);
                        if (bitmap != null) {
                            // The key is set and the bitmap cached before the UI runnable runs,
                            // which is what that runnable can read. A null decode only dismisses
                            // the loading dialog.
                            activity.scaleImageKey = savedPath;
                            ScannerApp.bitmapCache.put(savedPath, bitmap);
                            activity.runOnUiThread(new UiActionTask(activity, 4));
                        } else {
                            activity.runOnUiThread(activity.loadingDialog::dismiss);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("LogUtils", "异常-----》" + e.getMessage());
                        // Dismissed only on failure in this branch, on the UI thread.
                        activity.runOnUiThread(activity.loadingDialog::dismiss);
                    }
                    return;
                }
            case 5:
                {
                    List list = (List) this.target;
                    ARRulerRenderer renderer = (ARRulerRenderer) argument;
                    Intrinsics.checkNotNullParameter(list, "$arrayList");
                    Intrinsics.checkNotNullParameter(renderer, "this$0");
                    // Zero points show hint 1, and one point shows hint 2; two or more show
                    // nothing. For fewer than two points, a null activity throws
                    // NullPointerException before any hint.
                    if (list.size() < 2) {
                        Objects.requireNonNull(renderer.activity);
                    }
                    if (list.size() == 1) {
                        renderer.activity.showHint(2);
                    }
                    if (list.size() == 0) {
                        renderer.activity.showHint(1);
                    }
                    return;
                }
            case 6:
                {
                    FeedBackActivity feedBack = (FeedBackActivity) this.target;
                    String message = (String) argument;
                    Intrinsics.checkNotNullParameter(feedBack, "this$0");
                    int flag = FeedBackActivity.feedbackFlag;
                    // Clears every input and both image paths so the form can be sent again.
                    feedBack.getBinding().body.setText("");
                    feedBack.getBinding().wx.setText("");
                    feedBack.getBinding().qq.setText("");
                    feedBack.firstImagePath = "";
                    feedBack.secondImagePath = "";
                    feedBack.getBinding().firstImage.setImageResource(R.drawable.feedback_add_image);
                    feedBack.getBinding().secondImage.setImageResource(R.drawable.feedback_add_image);
                    // The toast shows the message passed as the argument, after the form is reset.
                    Toast.makeText(feedBack, message, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 7:
                {
                    NewWordDiscernActivity activity = (NewWordDiscernActivity) this.target;
                    String path = (String) argument;
                    int defaultIndex = NewWordDiscernActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(path, "$it");
                    // Does nothing once the activity is finishing.
                    if (!activity.checkFinishing()) {
                        activity.setViewAdapter();
                        TextView textView = activity.getBinding().titleText;
                        String separator = File.separator;
                        Intrinsics.checkNotNullExpressionValue(separator, "separator");
                        // The title is the text after the returned index, so index 4 in
                        // "/a/b/scan.jpg" gives "scan.jpg"; with -1 the whole path is shown.
                        int index = StringUtils.lastIndexOf(path, separator, 0, false, 6);
                        if (index != -1) {
                            path = path.substring(index + 1);
                            Intrinsics.checkNotNullExpressionValue(path, "this as java.lang.String).substring(startIndex)");
                        }
                        textView.setText(path);
                        // The recognizer dialog is dismissed only after the adapter and title are
                        // set.
                        activity.getRecognizer().dismiss();
                    }
                    return;
                }
            // Forwards the response to the callback's onError and does nothing else.
            case 8:
                ((ApiClient.ResultCallback) this.target).onError((Response) argument);
                return;
            case 9:
                {
                    CameraActivity activity = (CameraActivity) this.target;
                    SaveResult saveSuccess = (SaveResult) argument;
                    CameraActivity.Companion companion = CameraActivity.Companion;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(saveSuccess, "$saveSuccess");
                    // The dialog is dismissed for both outcomes. On success the file's absolute
                    // path goes to handlePhoto. On failure the capturing flag is cleared, a toast
                    // is shown and the preview restarts.
                    activity.getLoadingDialog().dismiss();
                    if (saveSuccess.success) {
                        String absolutePath = activity.getFile().getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        activity.handlePhoto(absolutePath);
                    } else {
                        activity.cameraData.setCapturing(false);
                        AppUtils.showToast(activity, "拍摄失败");
                        activity.restartPreview();
                    }
                    return;
                }
            case 10:
                {
                    // Closes the loading dialog held by viewModelLazy$delegate, then shows a saved
                    // toast through AppUtils with the launch scope.
                    RecognitionResultActivity activity = (RecognitionResultActivity) this.target;
                    CoroutineScope scope = (CoroutineScope) argument;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(scope, "$$this$launch");
                    ((LoadingDialog) activity.viewModelLazy$delegate.getValue()).dismiss();
                    AppUtils.showToast(scope, "保存成功");
                    return;
                }
            default:
                {
                    // Any id outside 0 to 10 lands here. The bitmap at filePath is decoded and
                    // saved to the gallery under fileName on this thread. The returned Uri goes to
                    // CameraTask with id 9 on the UI thread.
                    SaveSucceedActivity activity = (SaveSucceedActivity) this.target;
                    String fileName = (String) argument;
                    String state = SaveSucceedActivity.state;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(fileName, "$fileName");
                    Uri uri = GallerySaver.saveToGallery(activity, fileName,
                            CommonUtils.shared.decodeSampledBitmap(activity.filePath));
                    activity.runOnUiThread(new CameraTask(uri, activity, 9));
                    return;
                }
        }
    }
}
