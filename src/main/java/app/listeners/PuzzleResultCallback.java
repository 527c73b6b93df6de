/*
 * Saves the pages of a MorePuzzleActivity's result list when driven by a BitmapLoader: onSubscribe
 * shows the progress dialog, then subscribe draws each child view into a bitmap, writes it as a
 * JPEG into DocumentManager.discernDir and collects the new paths plus untouched original paths in
 * the activity's selectedPaths and pathBuilder. It then stores one DiscernFileBean record whose
 * filePath is that joined path string and completes the emitter. onComplete closes the dialog,
 * returns result 6 and finishes the activity; onError only closes the dialog. All working state
 * lives in the activity's tempPaths, selectedPaths, pathBuilder and imagePaths.
 */
package app.listeners;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import database.DiscernFileBean;
import app.path.DocumentManager;
import app.permission.PermissionChecker;
import app.scanner.ScannerApp;
import app.text.Texts;
import toast.ToastUtil;
import app.util.DeviceInfo;
import dao.DaoHelper;

import com.cx.tool.activity.scan.MorePuzzleActivity;
import com.cx.tool.view.scan.MoreSingleTouchView;
import com.valrobex.base.viewmodel.CameraViewModel;

import image.render.BitmapLoader;
import io.reactivex.ObservableEmitter;

import payment.util.ImageStorage;
import payment.util.TextUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PuzzleResultCallback implements BitmapLoader.BitmapCallback{
    public final MorePuzzleActivity  activity;

    @Override
    public void onSubscribe() {
        activity.progressDialog.show();

    }

    @Override
    public void subscribe(@NonNull ObservableEmitter emitter) {
        Bitmap bitmap;

        // Only the children currently attached to the RecyclerView are visited.
        for (int i = 0; i < activity.resultRecyclerView.getChildCount(); i++) {
            MoreSingleTouchView pictureView = (MoreSingleTouchView) activity.resultRecyclerView.getChildAt(i);
            String tips;
            if(null != pictureView) {
                // The border is switched off before drawing so it does not end up in the saved
                // image.
                pictureView.showBorder = false;
                pictureView.invalidate();
                // The bitmap matches the view's size at four bytes per pixel, so a 1080 by 1920
                // view takes about 8.3 MB.
                bitmap = Bitmap.createBitmap(pictureView.getWidth(), pictureView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                pictureView.draw(canvas);
                canvas.save();
                if (null == bitmap) {
                    continue;
                }
                // These source paths go into tempPaths so the later loop over imagePaths skips
                // them as replaced.
                List<String> pathList = pictureView.getAllPath();
                for (String path : pathList) {
                    activity.tempPaths.add(path);
                    Log.i("LogUtils:","当前操作的文件路径："+path);
                }
                String filePath = DocumentManager.discernDir;
                String fullPath = filePath + "/文件合并" + DeviceInfo.getTimestamp() + ".jpg";
                try {
                    // Directories are created only when MANAGE_EXTERNAL_STORAGE is granted;
                    // otherwise the write is still attempted and any failure lands in the catch
                    // below.
                    if (PermissionChecker.isGranted(ScannerApp.appContext,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        DocumentManager.ensureDirectory(filePath);
                        DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                        Log.i("LogUtils:", "目录创建成功");
                    }
                    File file = new File(fullPath);
                    // try-with-resources closes the stream even if compress or flush throws; JPEG
                    // quality is 80.
                    try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        stream.flush();
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    // On a failed write this view's source paths leave tempPaths, so the sync loop
                    // below keeps their originals instead.
                    activity.tempPaths.removeAll(pathList);
                    continue;
                }
                // Added only when the write above succeeded.
                activity.selectedPaths.add(fullPath);
                // Every path is followed by the "/#/" separator, trailing one included, so paths a
                // and b give "a/#/b/#/".
                activity.pathBuilder.append(fullPath).append("/#/");
                try {
                    // Adds one second per saved view, so three saved views delay completion by at
                    // least three seconds.
                    Thread.currentThread().sleep(1000);//阻断1秒
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                tips = Texts.concat("保存次数 == ok", fullPath);
            } else {
                tips = "pictureView == null";
            }
            Log.i("LogUtils:",tips);
        }
        Log.i("LogUtils:","同步数据");
        // 原有路径中未被重新保存的也加入保存列表
        for (int i = 0; i < activity.imagePaths.size(); i++) {
            String oldPath =activity.imagePaths.get(i);
            // Original paths not replaced by a new file are appended after the new ones, keeping
            // both in selectedPaths and pathBuilder.
            if(!activity.tempPaths.contains(oldPath)){
                activity.selectedPaths.add(oldPath);
                activity.pathBuilder.append(oldPath).append("/#/");
                Log.i("LogUtils:", "savePathList == add" + " :" +oldPath);
            }
        }
        List<String> savePathList = activity.selectedPaths;
        // The first saved path becomes ScannerApp.pendingText and the whole list replaces the
        // app's path list; nothing changes when the list is empty.
        if (null != savePathList && !savePathList.isEmpty()) {
            ScannerApp.pendingText = savePathList.get(0);
            ScannerApp.replacePathList(savePathList);
        }
        String title = TextUtil.newBuilder("文件合并").append(DeviceInfo.getTimestamp()).toString();
        DiscernFileBean discernFileBean = new DiscernFileBean();
        discernFileBean.fileName = title;
        discernFileBean.createTime = DeviceInfo.currentTime();
        discernFileBean.filePath = activity.pathBuilder.toString();
        String useType;
        // For an existing record, discernType and useType are copied from it. If it cannot be
        // loaded, the emitter gets a NullPointerException and nothing is stored.
        if (activity.fileId >= 0) {
            DiscernFileBean fileId = DaoHelper.mDaoSession.load(DiscernFileBean.class, activity.fileId);
            if (null == fileId) {
                NullPointerException nullPointerException = new NullPointerException();
                emitter.onError(nullPointerException);
                return;
            }
            discernFileBean.discernType = fileId.discernType;
            useType = fileId.useType;
        }
        else {
            // A negative fileId means a new record, whose type comes from the current camera run
            // state and whose use type is fixed.
            discernFileBean.discernType = CameraViewModel.runState.getValue().key;
            useType = "文件扫描";
        }
        discernFileBean.useType = useType;
        // The refresh flag is set before the insert and stays set even if the insert fails.
        ImageStorage.needRefresh = true;
        try {
            // A failed insert is swallowed, so the emitter still completes and the caller reports
            // success.
            DaoHelper.mDaoSession.discernFileBeanDao.insertOrReplace(discernFileBean);
        }
        catch (Exception ignored) {
        }
        Log.i("LogUtils:","拼图保存:" + discernFileBean.discernType + "\t" + "setUseType：" + discernFileBean.useType);
        emitter.onComplete();
    }

    @Override
    public void onNext(@NonNull Object o) {
        Bitmap bitmap = (Bitmap) o;
    }

    @Override
    public void onComplete() {
        Log.i("LogUtils:","图片拼图成功! -----");
        activity.progressDialog.dismiss();
        // Result code 6 goes back to the screen that started this activity before it finishes.
        activity.setResult(6);
        ToastUtil.showToast(activity.context, "拼图已成功保存至我的文档");
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        Log.i("LogUtils:","图片拼图失败! ---" + e.getMessage());
        // Unlike onComplete, the activity stays open and no result is set.
        activity.progressDialog.dismiss();
    }

    public PuzzleResultCallback(MorePuzzleActivity activity) {
        this.activity = activity;
    }
}
