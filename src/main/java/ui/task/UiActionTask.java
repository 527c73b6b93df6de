/*
 * Runs one of twenty-six user-interface or background actions, chosen by the integer id given at
 * construction, against a single target object whose expected type depends on that id. Every case
 * first casts the target, so an id paired with the wrong kind of object ends in a
 * ClassCastException. Some cases do slow work such as decoding, file writing or timed recognition,
 * and then post a follow-up runnable to ScannerApp.mainHandler2 or to a view. Others only finish
 * activities, dismiss dialogs or change views. Several cases read or write the app-wide
 * ScannerApp.bitmapCache and ScannerApp.pathList.
 */
package ui.task;

import app.util.DeviceInfo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.baidu.camera.ui.crop.ItemTestFunctionView;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.activity.scan.MorePuzzleActivity;
import com.cx.tool.databinding.ActivityPdfLongImageBinding;
import com.cx.tool.view.scan.SingleTouchView;
import com.google.ar.sceneform.rendering.EngineInstance;
import com.google.ar.sceneform.rendering.IEngine;
import com.google.ar.sceneform.rendering.LightProbe;
import com.google.ar.sceneform.rendering.ViewAttachmentManager;
import com.google.ar.sceneform.rendering.RenderableInternalData;
import com.google.ar.sceneform.utilities.AndroidPreconditions;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;
import com.valrobex.androidscanner.moudle.WelcomeActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.moudle.vip.VipActivity;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.dialog.X5LoadDialog;
import com.valrobex.base.view.WaterMarkView;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.ads.AdHost;
import anim.AnimatorHolder;
import app.scanner.ScannerApp;
import app.click.ClickDispatcher;
import app.click.CropTaskRunnable;
import app.click.ViewClickHandler;
import app.util3.CommonUtils;
import app.cardtype.CardType;
import app.cardtype.Constants;
import app.ui.listeners.BitmapSaveTask;
import app.popup.LoadingDialog;
import app.path.DocumentManager;
import image.render.ImageFilter;
import kotlin.jvm.internal.Intrinsics;
import app.callback.SaveCallback;
import app.login.ui.LoginResponseCallback;
import app.base.BaseItem;
import model.CutItem;
import app.vip.ui.VipDialogClickListener;
import app.vip.ui.VipDialogDismissListener;
import permission.PermissionChecker;
import app.listeners.PuzzleSaveTask;
import app.discern.ui.ActivityRefreshTask;
import text.StringUtils;
import toast.ToastUtil;
import navigation.DensityUtils;

/**
 * Runnable that performs one of several actions on {@code target}, selected by {@code taskId}.
 */
public final class UiActionTask implements Runnable {

    /**
     * Selects the branch in run; ids 0 to 24 have their own cases, and every other value,
     * including negative ones, falls to the default branch.
     */
    public final int taskId;
    /**
     * The object the chosen branch casts and acts on; its required type is fixed by taskId.
     */
    public final Object target;

    public UiActionTask(Object owner, int id) {
        taskId = id;
        target = owner;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through to the next one.
        switch (taskId) {
            case 0:
                MCameraActivity.TakePictureCallback callback = (MCameraActivity.TakePictureCallback) target;
                MCameraActivity activity = callback.activity;
                // With a mode string set, the photo leaves the camera screen at once. Without one,
                // the shot is kept for cropping here.
                if (activity.useCamera != null) {
                    Intent intent = new Intent();
                    intent.putExtra("FilePathKey", callback.activity.photoPath);
                    // For the "证件照" mode the camera id goes along, and the activity class held in
                    // DensityUtils.createIndentPhotoActivity is started. For "文件签名" result code
                    // 666 goes back to the caller. For any other mode string the screen just
                    // finishes with neither.
                    if (callback.activity.useCamera.equals("证件照")) {
                        intent.putExtra("FileIdKey", callback.activity.cameraId);
                        intent.setClass(callback.activity, DensityUtils.createIndentPhotoActivity);
                        callback.activity.startActivity(intent);
                    } else if (callback.activity.useCamera.equals("文件签名")) {
                        callback.activity.setResult(666, intent);
                    }
                    callback.activity.finish();
                } else {
                    activity.capturedPaths.add(activity.photoPath);
                    // In multi-page mode cropping waits until advanceDoubleCapture returns true;
                    // if it returns false the camera stays open for the next page. Outside that
                    // mode, cropping opens after every shot.
                    if (!callback.activity.isMultiPagePaper() || callback.activity.advanceDoubleCapture()) {
                        callback.activity.openImageCut();
                    }
                }
                return;

            case 1:
                ItemTestFunctionView view = (ItemTestFunctionView) target;
                int resId;
                String filePath;

                // Only the exact value "step1" moves to step2; any other value, including "step2"
                // and "step3", moves to step3 with the scan drawable.
                if (view.step.equals("step1")) {
                    view.step = "step2";
                    resId = R.drawable.default_a1;
                    filePath = view.stepTwoPath;
                } else {
                    view.step = "step3";
                    resId = R.drawable.default_scan;
                    filePath = view.stepThreePath;
                }

                File file = new File(filePath);
                // The bundled sample image is written as an 80-quality JPEG only when the target
                // file is missing, so an existing file is never overwritten.
                if (!file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
                    String path = file.getAbsolutePath();
                    Intrinsics.checkNotNullParameter(path, "path");
                    try {
                        // The working directories are created only when the app holds the
                        // manage-external-storage permission; without it the write relies on the
                        // directory already existing.
                        if (PermissionChecker.hasPermission(ScannerApp.appContext2, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                            DocumentManager.ensureDirectory(DocumentManager.discernDir);
                            DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                            Log.i("LogUtils:", "目录创建成功");
                        }
                        File file1 = new File(path);
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
                        try {
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            }
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                    bitmap.recycle();
                }
                view.paths.add(file.getAbsolutePath());
                // Cropping for the new path starts on the view's message queue after this step has
                // been recorded.
                view.post(new CropTaskRunnable(view, 0));
                return;

            case 2:
                ActivityPdfLongImageBinding binding = (ActivityPdfLongImageBinding) target;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // Scrolls to the bottom.
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
                return;

            case 3:
                PuzzleSaveTask task = (PuzzleSaveTask) target;
                // The dialog is closed before the result is reported; the callback must be a
                // FileScannerActivity, and it always receives true here.
                task.loadingDialog.dismiss();
                SaveCallback result = task.callback;
                Boolean trueFlag = Boolean.TRUE;
                ((FileScannerActivity) result).onSaveResult(trueFlag);
                return;

            case 4:
                ImageToPDFActivity pdfActivity = (ImageToPDFActivity) target;
                int current = ImageToPDFActivity.zeroConstant;
                int pos = pdfActivity.getFirstVisiblePosition();
                // The page at the first visible position takes the current scale-image key as its
                // signature key, and its two overlay views get fresh click listeners.
                BaseItem item = pdfActivity.loadedImages.get(pos);
                item.signImgKey = pdfActivity.scaleImageKey;

                View pageView = pdfActivity.pageViews.get(pos);
                WaterMarkView waterMark = pageView.findViewById(R.id.mPhotoEditView);
                SingleTouchView singleTouch = pageView.findViewById(R.id.obj_single);

                waterMark.setOnClickListener(new ClickDispatcher(singleTouch, 7));
                singleTouch.setOnClickListener(new ViewClickHandler(singleTouch, 5));

                String key = item.signImgKey;
                Log.d("LogUtils", "signImgKey=" + key);

                // The signature overlay is bound and shown only for a non-empty key whose cached
                // bitmap is still present and not recycled; otherwise the overlay is left as it
                // was.
                if (!key.equals("")) {
                    Bitmap bmp = ScannerApp.bitmapCache.get(key);
                    if (bmp != null && !bmp.isRecycled()) {
                        Log.d("LogUtils", "show sign image-------------------");
                        singleTouch.boundView = waterMark;
                        singleTouch.item = item;
                        waterMark.setViewState(0);
                        singleTouch.setVisibility(View.VISIBLE);
                        singleTouch.setImageBitmap(bmp);
                    }
                }

                pdfActivity.recyclerView.scrollToPosition(pdfActivity.getFirstVisiblePosition());
                // Fewer than five dark pixels from the last filter pass means no writing was
                // found; for example a count of 3 shows the toast and a count of 5 does not.
                boolean isWhitePaper = ImageFilter.darkPixelCount < 5;
                if (isWhitePaper) {
                    ToastUtil.show(pdfActivity.activityContext, "获取文字失败，请使用黑色字体书写");
                }
                pdfActivity.loadingDialog.dismiss();
                return;

            case 5:
                MorePuzzleActivity puzzle = (MorePuzzleActivity) target;
                int idx = 0;
                // Bitmaps are loaded in path order, so loadedImages lines up one to one with
                // imagePaths. Each comes from the shared cache when present and is otherwise
                // decoded from disk at a reduced sample size.
                while (idx < puzzle.imagePaths.size()) {
                    String mPath = puzzle.imagePaths.get(idx);
                    Bitmap mBmp = ScannerApp.bitmapCache.get(mPath);
                    if (mBmp == null) {
                        mBmp = CommonUtils.shared.decodeSampledBitmap(mPath);
                    }
                    puzzle.loadedImages.add(new BaseItem(mPath, mBmp));
                    idx++;
                }
                // The follow-up runs on the main handler only after every image has been loaded.
                ScannerApp.mainHandler2.post(new CropTaskRunnable(puzzle, 3));
                return;

            case 6:
                LightProbe probe = (LightProbe) target;
                probe.dispose();
                return;

            case 7:
                RenderableInternalData holder = (RenderableInternalData) target;
                Objects.requireNonNull(holder);
                // Releasing engine buffers must happen on the UI thread; this check stops the
                // action otherwise.
                AndroidPreconditions.checkUiThread();
                IEngine engine = EngineInstance.getEngine();
                // The buffers are freed only while the engine is valid. Each field is cleared
                // after it is destroyed, so running this again skips it.
                if (engine != null && engine.isValid()) {
                    if (holder.vertexBuffer != null) {
                        engine.destroyVertexBuffer(holder.vertexBuffer);
                        holder.vertexBuffer = null;
                    }
                    if (holder.indexBuffer != null) {
                        engine.destroyIndexBuffer(holder.indexBuffer);
                        holder.indexBuffer = null;
                    }
                }
                return;

            case 8:
                ViewAttachmentManager manager = (ViewAttachmentManager) target;
                // The frame layout is added to the window only when it has no parent and the owner
                // view is attached, which keeps it from being added twice or to a window that is
                // gone.
                if (manager.frameLayout.getParent() == null && manager.ownerView.isAttachedToWindow()) {
                    manager.windowManager.addView(manager.frameLayout, manager.windowLayoutParams);
                }
                return;

            case 9:
                // The target must actually be a SplashActivity.
                Activity act = (Activity) target;
                ((SplashActivity) act).navigateNext();
                return;

            case 10:
                AdHost host = (AdHost) target;
                FrameLayout fl = host.nativeContainer;
                if (fl != null) {
                    fl.setVisibility(View.GONE);
                }
                return;

            case 11:
                CardDiscernActivity card = (CardDiscernActivity) target;
                LoadingDialog loadDialog = card.loadDialog;
                // An unset loadDialog throws the property-access exception instead of dismissing.
                if (loadDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadDialog");
                    throw null;
                }
                loadDialog.dismiss();
                return;

            case 12:
                NewWordDiscernActivity ocrActivity = (NewWordDiscernActivity) target;
                ArrayList<String> paths = ocrActivity.pagePaths;
                if (paths == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagePaths");
                    throw null;
                }
                // Pages are recognized one after another, with a pause of Constants.timeoutMillis
                // after each page, including the last. For example, three pages with a 1000 ms
                // delay keep this thread busy for at least three seconds.
                for (String p : paths) {
                    ocrActivity.getSessionHolder().recognizeText(p, ocrActivity.languageType);
                    Number delay = Constants.timeoutMillis;
                    Intrinsics.checkNotNullExpressionValue(delay, "DisTimeJG");
                    try {
                        Thread.sleep(delay.longValue());
                    } catch (InterruptedException e) {
                        // An interrupt during a pause leaves the loop through rethrow, and the
                        // refresh below is then not posted.
                        throw rethrow(e);
                    }
                }
                // The result screen is refreshed on the main handler once every page has been
                // submitted.
                ScannerApp.mainHandler2.post(new ActivityRefreshTask(ocrActivity, 1));
                return;

            case 13:
                ImageView imageView = (ImageView) target;
                Intrinsics.checkNotNullParameter(imageView, "$tisImage");
                new AnimatorHolder().start(imageView);
                return;

            case 14:
                WordDiscernActivity handwriting = (WordDiscernActivity) target;
                // Recognition of the current file is started before the dialog text is set, so the
                // message changes after the request is made.
                handwriting.getRepository().recognizeHandwriting(handwriting.currentFilePath, false);
                handwriting.getLoadingDialog().message = "加载中...";
                return;

            case 15:
                WelcomeActivity welcome = (WelcomeActivity) target;
                welcome.startActivity(MainActivity.class, null);
                welcome.finish();
                return;

            case 16:
                ((LoginActivity) target).finish();
                return;

            case 17:
                ((LoginResponseCallback) target).act.finish();
                return;

            case 18:
                ScanResultActivity result2 = (ScanResultActivity) target;
                Toast.makeText(result2, "网络异常", 2000).show();
                return;

            case 19:
                RecognitionResultActivity resultAct = (RecognitionResultActivity) target;
                resultAct.finish();
                return;

            case 20:
                // The viewmodel is cast to NewVipViewModule to hide its loading indicator before
                // the question is shown.
                NewVipActivity newVip = (NewVipActivity) target;
                ((NewVipViewModule) newVip.viewModel).hideLoading();
                // The dialog cannot be cancelled, so it closes only through one of its two
                // buttons: "否" goes to the dismiss listener and "是" to the click listener with id
                // 0.
                new AlertDialog.Builder(newVip)
                        .setTitle("温馨提示")
                        .setMessage("是否完成支付？")
                        .setCancelable(false)
                        .setNegativeButton("否", new VipDialogDismissListener(newVip))
                        .setPositiveButton("是", new VipDialogClickListener(newVip, 0))
                        .show();
                return;

            case 21:
                ((VipActivity) target).finish();
                return;

            case 22:
                Camera2Activity camActivity = (Camera2Activity) target;
                // The shared camera state is set to single-shot before the crop screen opens, and
                // the camera screen finishes after starting it.
                CameraViewModel.instance.setRunState(CardType.DanZhangTake);
                Intent capIntent = new Intent(camActivity.context, ImageCutActivity.class);
                capIntent.putExtra("UseCamera", camActivity.mode);
                capIntent.putExtra("IsAutoQieBKey", true);
                capIntent.putExtra("firstTestFunctionKey", camActivity.captureLocked);
                camActivity.startActivity(capIntent);
                camActivity.finish();
                return;

            case 23:
                ImageCutActivity cutActivity = (ImageCutActivity) target;
                // This base directory is reused across the loop. Once it is switched to the
                // recognition directory, later items are compared against and saved under that
                // directory.
                String basePath = ScannerApp.getScanPath();
                for (CutItem cutItem : cutActivity.cutItems) {
                    Bitmap bmpResult = cutItem.cropView.crop();
                    // indexOf returns the first equal item, and that index chooses both the
                    // file-name suffix and the pathList slot that gets replaced.
                    int posIdx = cutActivity.cutItems.indexOf(cutItem);
                    String itemPath = cutItem.path;

                    Intrinsics.checkNotNullExpressionValue(basePath, "parentDir");
                    File outFile;
                    // A file already inside the base directory is overwritten in place. Any other
                    // source, such as an album picture, gets a new file there instead.
                    if (StringUtils.containsPath(itemPath, basePath, false, 2)) {
                        outFile = new File(itemPath);
                    } else {
                        String type = cutActivity.useType;
                        if (type == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("useType");
                            throw null;
                        }
                        // For the "证件扫描" type the new file goes to the recognition directory
                        // instead of the scan directory.
                        if (Intrinsics.areEqual(type, "证件扫描")) {
                            basePath = DocumentManager.discernDir;
                        }
                        // The page number keeps pages cut in the same second apart.
                        String saveName = DeviceInfo.timestamp() + "_" + posIdx + ".jpg";
                        outFile = new File(basePath, saveName);
                    }
                    // The scan folder is made on first use; pictures from the album may come first.
                    outFile.getParentFile().mkdirs();
                    try {
                        FileOutputStream fos = new FileOutputStream(outFile);
                        String absPath = outFile.getAbsolutePath();
                        String type = cutActivity.useType;
                        if (type == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("useType");
                            throw null;
                        }
                        // For the "编辑图片" type the cached bitmap under this path is removed, so the
                        // next read decodes the newly cropped file instead of the old image.
                        if (Intrinsics.areEqual(type, "编辑图片")) {
                            ScannerApp.bitmapCache.remove(absPath);
                        }
                        ((ArrayList) ScannerApp.pathList).set(posIdx, absPath);
                        Log.d("LogUtils", Intrinsics.stringPlus("批量裁剪图片保存路径：", absPath));
                        bmpResult.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        bmpResult.recycle();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        Log.d("LogUtils", Intrinsics.stringPlus("批量裁剪图片异常：", e2.getMessage()));
                    }
                }
                // The save step is posted to the main handler only after all items have been
                // handled.
                ScannerApp.mainHandler2.post(new BitmapSaveTask(cutActivity, 1));
                return;

            case 24:
                SaveSucceedActivity saveActivity = (SaveSucceedActivity) target;
                ((AnimatorHolder) saveActivity.animatorLazy.getValue()).start(saveActivity.findViewById(R.id.buttonStart));
                return;

            default:
                // Any id without its own case, including values above 24, expects an X5LoadDialog
                // here.
                X5LoadDialog x5Dialog = (X5LoadDialog) target;
                ProgressBar pb = x5Dialog.progressBar;
                if (pb == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // The bar is set straight to 100, and the label changes to the kernel-install
                // message; an unset field throws before either change.
                pb.setProgress(100);
                TextView tv = x5Dialog.loadText;
                if (tv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadTv");
                    throw null;
                }
                tv.setText("正在安装内核");
                return;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e), so that branch ends
        // with a throw.
        throw (T) thrown;
    }
}
