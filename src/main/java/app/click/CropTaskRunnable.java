/*
 * Runs one of many unrelated actions, chosen by the integer kind, on a target object given at
 * construction, so one Runnable class can be posted to handlers, executors or runOnUiThread. Kinds
 * 0 to 18 each cast the target to a fixed type and then update views, save a scanned document,
 * feed images to OCR, show a toast or finish an activity. Any other kind treats the target as a
 * TaskScheduler and runs its eviction loop until it has nothing left. The kind and target are
 * final and instances share no state. The caller must pair each kind with a target of the matching
 * type, or the cast throws ClassCastException.
 */
package app.click;

import android.view.View;
import kotlinx.coroutines.CoroutineScope;

import app.text.StringUtils;

import app.util.DeviceInfo;

import payment.util.ImageStorage;

import dao.DaoHelper;

import app.util3.CommonUtils;

import app.imaging.ImageLoader;

import app.imaging.PrefsManager;

import app.scanner.ScannerApp;

import app.listeners.PuzzleSaveTask;

import app.listeners.ScanActionHandler;

import app.base.BaseItem;

import app.bitmap.model.FilterItem;

import app.bitmap.model.FilterType;

import app.bitmap.filter.FilterUtils;

import app.ocr.OcrManager;

import app.cardtype.CardType;

import app.cardtype.Constants;

import app.login.ui.LoginSubscriber;

import app.util4.ToastUtils;

import app.vip.ui.DiscernHelper;

import app.vip.ui.VipResponseHandler;

import app.ads.AdPageBuilder;

import app.ads.AdScheduleHost;

import dao.DaoSession;

import database.DiscernFileBean;

import app.guide.TipHelper;

import app.net2.ApiErrors.ApiException;

import toast.ToastUtil;

import app.scheduler.TaskEntry;

import app.scheduler.TaskScheduler;

import app.dispatch.TaskDispatcher;

import ui.task.CameraActivityRef;

import ui.task.TaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.camera.ui.camera.MCameraActivity;

import com.baidu.camera.ui.crop.ItemTestFunctionView;

import com.cx.tool.R;

import com.cx.tool.activity.scan.FileScannerActivity;

import com.cx.tool.activity.scan.ImageToPDFActivity;

import com.cx.tool.activity.scan.MorePuzzleActivity;

import com.cx.tool.activity.scan.PapersAutoSaveActivity;

import com.cx.tool.adapt.scan.FileScanAdapt;

import com.cx.tool.adapt.scan.FileScanBtnAdapt;

import com.google.ar.sceneform.rendering.ViewRenderable;

import com.valrobex.androidscanner.FeedBackActivity;

import com.valrobex.androidscanner.MainActivity;

import com.valrobex.androidscanner.ad.SplashActivity;

import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;

import com.valrobex.androidscanner.moudle.WelcomeActivity;

import com.valrobex.androidscanner.moudle.login.LoginActivity;

import com.valrobex.base.view.DistinctWarnView;

import com.valrobex.base.viewmodel.CameraViewModel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import util.AppUtils;

public final class CropTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 18 have their own branches, and every other value
     * falls into the scheduler loop.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts and acts on. Its runtime type must match kind.
     */
    public final Object target;

    public CropTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ItemTestFunctionView itemTestFunctionView = (ItemTestFunctionView) this.target;
                ItemTestFunctionView.StepListener stepListener = itemTestFunctionView.listener;
                // The step string is checked against each literal in turn. step1 and step2 swap
                // the guide images and set the progress label to 1/2 or 2/2, while step3 hands
                // control to the camera screen to open the cropper.
                if (itemTestFunctionView.step.equals("step1")) {
                    itemTestFunctionView.stepImage.setImageResource(R.mipmap.test_function_step_1);
                    itemTestFunctionView.hintImage.setImageResource(R.mipmap.test_function_hint_1);
                    itemTestFunctionView.progressText.setText("1/2");
                }
                if (itemTestFunctionView.step.equals("step2")) {
                    itemTestFunctionView.stepImage.setImageResource(R.mipmap.test_function_step_2);
                    itemTestFunctionView.hintImage.setImageResource(R.mipmap.test_function_hint_2);
                    itemTestFunctionView.progressText.setText("2/2");
                }
                if (itemTestFunctionView.step.equals("step3")) {
                    ItemTestFunctionView.StepListener currentListener = itemTestFunctionView.listener;
                    // With no listener attached, step3 does nothing.
                    if (currentListener != null) {
                        // The listener must be a CameraActivityRef, whose activity field reaches
                        // the camera screen.
                        MCameraActivity cameraActivity = ((CameraActivityRef) currentListener).activity;
                        cameraActivity.openImageCut();
                    }
                }
                return;
            case 1:
                PuzzleSaveTask puzzleSaveTask = (PuzzleSaveTask) this.target;
                // The loading dialog is dismissed first, so it closes even when items is null and
                // the rest of the case is skipped.
                puzzleSaveTask.loadingDialog.dismiss();
                FileScannerActivity fileScannerActivity = (FileScannerActivity) puzzleSaveTask.callback;
                Objects.requireNonNull(fileScannerActivity);
                if (puzzleSaveTask.items != null) {
                    // The button strip is rebuilt from the saved items, and a ScanActionHandler of
                    // kind 0 on the activity receives its clicks.
                    FileScanBtnAdapt fileScanBtnAdapt = new FileScanBtnAdapt(fileScannerActivity.context, puzzleSaveTask.items);
                    fileScanBtnAdapt.listener = new ScanActionHandler(fileScannerActivity, 0);
                    fileScannerActivity.thumbList.setAdapter(fileScanBtnAdapt);
                    // Batch mode shows the batch label and the ignore icon. Single mode marks the
                    // activity pending, hides the action text and shows the guide overlay only
                    // while firstIntoKey1 is absent from preferences, then stores the key.
                    if (fileScannerActivity.batchMode) {
                        fileScannerActivity.actionText.setText("批量识别");
                        fileScannerActivity.findViewById(R.id.iv_ignore).setVisibility(View.VISIBLE);
                    } else {
                        fileScannerActivity.pending = true;
                        fileScannerActivity.findViewById(R.id.text_action).setVisibility(View.GONE);
                        if (!PrefsManager.getInstance().prefs.contains("firstIntoKey1")) {
                            fileScannerActivity.guideView.setVisibility(View.VISIBLE);
                            PrefsManager prefsManager = PrefsManager.getInstance();
                            prefsManager.editor.putString("firstIntoKey1", "firstIntoKey1");
                            prefsManager.editor.commit();
                        }
                    }
                    List<String> paths = fileScannerActivity.selectedPaths;
                    // With no selected paths the user gets a load-failure toast, and the title,
                    // preview and grid are left as they were.
                    if (paths == null || paths.isEmpty()) {
                        ToastUtil.show(fileScannerActivity.context, "图片加载失败，请退出重试");
                        return;
                    }
                    // A file name that is already set is kept. Otherwise it is derived from
                    // filePath, and the default new-image label is used when filePath is null.
                    if (fileScannerActivity.fileName == null) {
                        String path = fileScannerActivity.filePath;
                        String name = "新的图片";
                        if (path != null) {
                            // File name is the part between the last "/" and the "."
                            int slash = StringUtils.locate(path, "/", 0, false, 6);
                            int dot = StringUtils.locate(path, ".", 0, false, 6);
                            int start = slash + 1;
                            // If dot falls before start, or either index is out of range,
                            // substring throws. The error is then logged and the default name
                            // stays.
                            try {
                                name = path.substring(start, dot);
                            } catch (Exception e) {
                                Log.e("LogUtils", Intrinsics.stringPlus("文件名获取异常:", path));
                            }
                            if (!TextUtils.isEmpty("")) {
                                name = Intrinsics.stringPlus(name, "");
                            }
                        }
                        fileScannerActivity.fileName = name;
                    }
                    fileScannerActivity.titleText.setText(fileScannerActivity.fileName);
                    // Pending single-image mode shows one preview and hides the grid. Otherwise
                    // the empty view is shown and the grid is filled from selectedPaths wrapped as
                    // filter items.
                    if (fileScannerActivity.pending) {
                        fileScannerActivity.annotateText.setText("标注");
                        fileScannerActivity.thumbnailView.setVisibility(View.VISIBLE);
                        fileScannerActivity.gridRecycler.setVisibility(View.GONE);
                        ImageLoader.loadNoCache(fileScannerActivity, fileScannerActivity.filePath, fileScannerActivity.thumbnailView);
                        return;
                    }
                    fileScannerActivity.emptyView.setVisibility(View.VISIBLE);
                    // The item list and its adapter are kept on the activity as well as being
                    // installed on the grid.
                    fileScannerActivity.bitmapItems = FilterUtils.wrapAsItems(fileScannerActivity.selectedPaths);
                    FileScanAdapt fileScanAdapt = new FileScanAdapt(fileScannerActivity.context, fileScannerActivity.bitmapItems, fileScannerActivity);
                    fileScannerActivity.imageAdapter = fileScanAdapt;
                    fileScannerActivity.gridRecycler.setAdapter(fileScanAdapt);
                    return;
                }
                return;
            case 2:
                // Builds one page per file path, in order. A bitmap from ScannerApp.bitmapCache is
                // reused when present; otherwise a sampled bitmap is decoded.
                ImageToPDFActivity imageToPDFActivity = (ImageToPDFActivity) this.target;
                List<String> filePaths = imageToPDFActivity.filePaths;
                FilterType[] filterTypes = FilterUtils.defaultFilters;
                ArrayList<BaseItem> pages = new ArrayList<>();
                for (int i = 0; i < filePaths.size(); i++) {
                    String path = filePaths.get(i);
                    BaseItem filterItem = new BaseItem(path, null);
                    Bitmap bitmap = ScannerApp.bitmapCache.get(path);
                    // Items enter the list before their bitmap is set. loadedImages is assigned
                    // only after the loop has finished.
                    pages.add(filterItem);
                    if (bitmap == null) {
                        bitmap = CommonUtils.shared.decodeSampledBitmap(filterItem.name);
                        Log.i("LogUtils:", "----转换数据----");
                    }
                    filterItem.bitmap = bitmap;
                }
                imageToPDFActivity.loadedImages = pages;
                // An empty path list leaves loadedImages empty, and then no UI follow-up
                // (TaskRunnable kind 3) is posted.
                if (pages.isEmpty()) {
                    return;
                }
                imageToPDFActivity.runOnUiThread(new TaskRunnable(imageToPDFActivity, 3));
                return;
            case 3:
                MorePuzzleActivity morePuzzleActivity = (MorePuzzleActivity) this.target;
                // The default span layout is applied before the progress dialog is dismissed.
                morePuzzleActivity.applyLayout(morePuzzleActivity.defaultSpan);
                morePuzzleActivity.progressDialog.dismiss();
                return;
            case 4:
                PapersAutoSaveActivity papersAutoSaveActivity = (PapersAutoSaveActivity) this.target;
                // Shows the cropped bitmap, then records the scanned document as a
                // DiscernFileBean.
                papersAutoSaveActivity.cropView.setBitmap(papersAutoSaveActivity.bitmap);
                DiscernFileBean discernFileBean = new DiscernFileBean();
                Iterable iterable = papersAutoSaveActivity.imagePaths;
                Intrinsics.checkNotNullParameter(iterable, "pathList");
                // Each path is followed by /#/, including the last one. For example, [a.jpg,
                // b.jpg] becomes a.jpg/#/b.jpg/#/, and an empty list gives an empty string.
                StringBuilder sb = new StringBuilder();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    sb.append(Intrinsics.stringPlus((String) it.next(), "/#/"));
                }
                String joined = sb.toString();
                Intrinsics.checkNotNullExpressionValue(joined, "builder.toString()");
                discernFileBean.filePath = joined;
                discernFileBean.fileName = papersAutoSaveActivity.fileName;
                // The discern type comes from the current CardType in CameraViewModel.runState. A
                // null value throws here, before anything is saved or any toast is shown.
                CardType value = CameraViewModel.runState.getValue();
                Intrinsics.checkNotNull(value);
                discernFileBean.discernType = value.key;
                discernFileBean.useType = "证件扫描_" + papersAutoSaveActivity.papersType;
                discernFileBean.createTime = DeviceInfo.currentTime();
                // needRefresh is raised before the insert, so it stays set even when saving fails.
                ImageStorage.needRefresh = true;
                boolean saved;
                try {
                    DaoSession daoSession = DaoHelper.mDaoSession;
                    // An uninitialised DAO session throws inside the try. The catch below takes it
                    // and reports it as a failed save.
                    if (daoSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDaoSession");
                        throw null;
                    }
                    // insertOrReplace overwrites an existing row with the same key instead of
                    // failing on a duplicate.
                    daoSession.discernFileBeanDao.insertOrReplace(discernFileBean);
                    saved = true;
                } catch (Exception e) {
                    Log.e("LogUtils", "文档保存失败", e);
                    saved = false;
                }
                // A toast reports success or failure, while the helper is dismissed either way.
                if (saved) {
                    ToastUtil.show(papersAutoSaveActivity.activityContext, "已成功保存至我的文档");
                } else {
                    ToastUtil.show(papersAutoSaveActivity.activityContext, "保存失败，请重试");
                }
                papersAutoSaveActivity.papersHelper.dismiss();
                return;
            // Asks the renderable to recompute its suggested collision shape.
            case 5:
                ((ViewRenderable) this.target).updateSuggestedCollisionShape();
                return;
            // Reports a server connection error in a short toast.
            case 6:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
                Toast.makeText(feedBackActivity, "连接服务器出错", Toast.LENGTH_SHORT).show();
                return;
            // Finishes the activity passed as target.
            case 7:
                Activity activity = (Activity) this.target;
                AdPageBuilder.Companion adPageBuilder = AdPageBuilder.Companion;
                Intrinsics.checkNotNullParameter(activity, "$act");
                activity.finish();
                return;
            // The host's activity must be a SplashActivity, which is moved on to its next screen.
            case 8:
                AdScheduleHost adScheduleHost = (AdScheduleHost) this.target;
                Intrinsics.checkNotNullParameter(adScheduleHost, "this$0");
                ((SplashActivity) adScheduleHost.activity).navigateNext();
                return;
            case 9:
                // Sends each path to the OCR repository one at a time and sleeps
                // Constants.timeoutMillis after each request, which blocks whichever thread runs
                // this. After the last path it posts TaskRunnable kind 11 to mainHandler2.
                WordDiscernActivity wordDiscernActivity = (WordDiscernActivity) this.target;
                int position = WordDiscernActivity.initialPosition;
                Intrinsics.checkNotNullParameter(wordDiscernActivity, "this$0");
                ArrayList<String> pathList = wordDiscernActivity.pathList;
                // A null pathList throws Kotlin's uninitialised-property exception, which names
                // the Kotlin property.
                if (pathList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("duoZhangPathList");
                    throw null;
                }
                for (String imagePath : pathList) {
                    OcrManager ocrRepository = wordDiscernActivity.getRepository();
                    Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
                    ocrRepository.recognizeText(imagePath, wordDiscernActivity.languageType);
                    try {
                        // An interrupt during the pause is rethrown through sneakyThrow. That ends
                        // the loop without posting the follow-up.
                        Thread.sleep(Constants.timeoutMillis.longValue());
                    } catch (InterruptedException e) {
                        throw sneakyThrow(e);
                    }
                }
                ScannerApp.mainHandler2.post(new TaskRunnable(wordDiscernActivity, 11));
                return;
            // Shows a tip for the given image view.
            case 10:
                ImageView imageView = (ImageView) this.target;
                Intrinsics.checkNotNullParameter(imageView, "$tisImage");
                new TipHelper().show(imageView);
                return;
            // Opens MainActivity, then finishes the welcome screen.
            case 11:
                WelcomeActivity.Listener listener = (WelcomeActivity.Listener) this.target;
                listener.welcomeActivity.navigateTo(MainActivity.class);
                listener.welcomeActivity.finish();
                return;
            // Cases 12, 13, 16 and 17 each only finish an activity. The activity is reached either
            // directly or through the target's act or activity field.
            case 12:
                ((LoginActivity) this.target).finish();
                return;
            case 13:
                ((LoginSubscriber) this.target).act.finish();
                return;
            // Shows the API exception's message as a long toast.
            case 14:
                ToastUtils.showToast(((ApiException) this.target).getMessage(), Toast.LENGTH_LONG);
                return;
            // Shows a failure toast through the launching coroutine scope.
            case 15:
                CoroutineScope coroutineScopeImpl = (CoroutineScope) this.target;
                Intrinsics.checkNotNullParameter(coroutineScopeImpl, "$$this$launch");
                AppUtils.showToast(coroutineScopeImpl, "失败");
                return;
            case 16:
                ((DiscernHelper) this.target).activity.finish();
                return;
            case 17:
                ((VipResponseHandler) this.target).activity.finish();
                return;
            // INVISIBLE hides the warning view but keeps its layout space, unlike GONE.
            case 18:
                ((DistinctWarnView) this.target).setVisibility(View.INVISIBLE);
                return;
            default:
                // Cleanup loop for the scheduler queue. It repeats until no entries remain and
                // then returns.
                TaskScheduler queue = (TaskScheduler) this.target;
                Executor executor = TaskScheduler.executor;
                Objects.requireNonNull(queue);
                // Evicts the longest-idle entry when allowed, otherwise waits until one may expire.
                while (true) {
                    long nanoTime = System.nanoTime();
                    TaskEntry entry = null;
                    long delay;
                    boolean evict = false;
                    // Under the queue lock, an entry counts as busy when computeDelay is positive
                    // and as idle otherwise. The idle entry with the largest gap since lastRun is
                    // remembered.
                    synchronized (queue) {
                        int idleCount = 0;
                        int busyCount = 0;
                        long longestIdle = Long.MIN_VALUE;
                        for (TaskEntry candidate : queue.entries) {
                            if (queue.computeDelay(candidate, nanoTime) > 0) {
                                busyCount++;
                            } else {
                                idleCount++;
                                long idle = nanoTime - candidate.lastRun;
                                if (idle > longestIdle) {
                                    entry = candidate;
                                    longestIdle = idle;
                                }
                            }
                        }
                        delay = queue.nextDelay;
                        // An entry is evicted when the longest idle gap reaches nextDelay or idle
                        // entries outnumber maxRunning. With nextDelay at 5 s and the oldest idle
                        // entry at 3 s, the loop waits 2 s. With only busy entries it waits the
                        // full nextDelay, and with no entries at all it clears running and stops.
                        if (longestIdle < delay && idleCount <= queue.maxRunning) {
                            if (idleCount > 0) {
                                delay -= longestIdle;
                            } else if (busyCount <= 0) {
                                queue.running = false;
                                delay = -1;
                            }
                        } else {
                            queue.entries.remove(entry);
                            evict = true;
                        }
                    }
                    // The removed entry's task is dispatched outside the lock, and the scan then
                    // restarts at once.
                    if (evict) {
                        TaskDispatcher.dispatch(entry.task);
                        continue;
                    }
                    if (delay == -1) {
                        return;
                    }
                    if (delay > 0) {
                        // The delay is split into milliseconds and a nanosecond remainder for
                        // wait. For example, 2 500 000 ns becomes 2 ms plus 500 000 ns. A notify
                        // or an interrupt ends the wait early, and the queue is scanned again.
                        long millis = delay / 1000000;
                        long nanos = delay - (1000000 * millis);
                        synchronized (queue) {
                            try {
                                queue.wait(millis, (int) nanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so any
        // Throwable is thrown unchanged. The RuntimeException return type only lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
