/*
 * Runs one of many small, separate actions, picked by the int type given at construction and
 * applied to target. run casts target to the class that its case expects, so a type paired with a
 * target of another class fails with ClassCastException when run is called. Some cases pass their
 * result on to another runnable: case 2 merges images into a PDF and then posts ImageTaskRunnable
 * type 4 to the activity's UI thread, and case 23 writes a placeholder image and then posts
 * UiActionTask type 22. Any type without its own case, negatives included, falls to default and
 * treats target as an ImageView.
 */
package ui.task;

import com.valrobex.androidscanner.R;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.camera.ui.camera.CameraController;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.activity.scan.PapersScannerActivity;
import com.cx.tool.adapt.scan.FilePreViewAdapt;
import com.google.ar.sceneform.rendering.LightInstance;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.valrobex.androidscanner.FeedBackActivity;
import com.valrobex.androidscanner.ad.SplashActivityAD;
import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;
import com.valrobex.androidscanner.moudle.ocr.BankScanActivity;
import com.valrobex.androidscanner.moudle.ocr.CompanyTicketOcrActivity;
import com.valrobex.androidscanner.moudle.ocr.DriverGoActivity;
import com.valrobex.androidscanner.moudle.ocr.DriverOcrActivity;
import com.valrobex.androidscanner.moudle.ocr.IDCardActivity;
import com.valrobex.androidscanner.moudle.ocr.TicketOcrActivity;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.view.WaterMarkView;

import app.ads.AdHost;
import app.ads.BaseAdController;
import app.bootstrap.AppInitApplication;
import app.common.CommonExt;
import app.image.CropHelper;
import app.limit.UseLimitManager;
import app.listeners.DialogClickListener;
import app.login.ui.LoginResponseCallback2;
import app.base.BaseItem;
import app.model.ImageItem;
import app.path.DocumentManager;
import app.path.PdfBuilder;
import app.permission.PermissionChecker;
import app.scanner.ScannerApp;
import app.vip.ui.VipCallback;
import app.vip.ui.VipDialogClickListener;
import app.vip.ui.VipResponseHandler;
import ui.action.ConvertCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the case in run; 0 through 23 have their own cases and every other value goes to
     * default.
     */
    public final int type;
    /**
     * Its runtime class must match the cast in the chosen case; for example, type 6 needs a
     * LightInstance.
     */
    public final Object target;

    // target is the object the task works on, type selects the task
    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    // distribute task by type
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CameraController control = (CameraController) target;
                // Locks the controller, so camera and capturing are read together, with no
                // interleaving from other code that synchronizes on it. Focus is requested only
                // when a camera is open and no capture is in progress.
                synchronized (control) {
                    if (control.camera != null && !control.capturing.get()) {
                        try {
                            control.camera.autoFocus(AutoFocusNoOp.INSTANCE);
                        } catch (Throwable e) {
                            // a failed focus attempt is ignored
                        }
                    }
                    return;
                }
            }
            case 1: {
                ConvertCallback callback = (ConvertCallback) target;
                CommonExt.showToast(callback, "\u6587\u6863\u8f6c\u6362\u5931\u8d25");
                return;
            }
            case 2: {
                FileScannerActivity activity = (FileScannerActivity) target;
                ArrayList<ImageItem> items = new ArrayList<>();
                // Each selected path becomes an ImageItem in selection order, so the PDF pages
                // follow the order of selectedPaths.
                for (String path : activity.selectedPaths) {
                    items.add(new ImageItem(path));
                }
                String pdfPath = null;
                try {
                    // pdfPath stays null if merging throws either caught exception, and that null
                    // is still handed to the UI-thread task. Any other exception leaves run, and
                    // nothing is posted.
                    pdfPath = new PdfBuilder("document").mergeImages(items);
                } catch (MalformedURLException | FileNotFoundException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new ImageTaskRunnable(activity, pdfPath, 4));
                return;
            }
            case 3: {
                ImageToPDFActivity activity = (ImageToPDFActivity) target;
                // pageViews is keyed by position, so page i of the preview shows loadedImages entry
                // i.
                for (int i = 0; i < activity.loadedImages.size(); i++) {
                    BaseItem item = activity.loadedImages.get(i);
                    // Inflated with no parent; each view is stored in pageViews and not attached
                    // here.
                    View view = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_scan_page, null);
                    ((WaterMarkView) view.findViewById(R.id.watermark_view)).setImageBitmap(item.bitmap);
                    activity.pageViews.put(i, view);
                }
                // The adapter is stored on the activity and set on the list in one step. The
                // loading dialog is dismissed only after every page view exists.
                FilePreViewAdapt adapt = activity.filePreviewAdapter = new FilePreViewAdapt(activity.pageViews);
                activity.recyclerView.setAdapter(adapt);
                activity.loadingDialog.dismiss();
                // A missing key, or no extras at all (as from the image picker), yields "", which
                // falls to default. The previews stay set up but no button is pressed.
                Bundle toolExtras = activity.getIntent().getExtras();
                String pdfConvertType = toolExtras == null ? "" : toolExtras.getString("PDF_TOOL_KEY", "");
                Log.i("LogUtils:", "pdfConvertType --" + pdfConvertType);
                // open the tool that was asked for by pressing its button
                int buttonId;
                // Matching is exact and case-sensitive, so a value with extra spaces falls to
                // default.
                switch (pdfConvertType) {
                    case "PDF\u52a0\u6c34\u5370":
                        // Only this option sets up the use limit.
                        UseLimitManager.ensureInstance();
                        buttonId = com.cx.tool.R.id.btn_examine_menu;
                        break;
                    case "PDF\u52a0\u5bc6":
                        buttonId = com.cx.tool.R.id.btn_encrypt_menu;
                        break;
                    case "PDF\u7b7e\u540d":
                        buttonId = com.cx.tool.R.id.btn_activity_menu;
                        break;
                    default:
                        return;
                }
                // Clicking the button reuses that button's own click handler to open the tool: the
                // screen's watermark, password and signature buttons.
                activity.findViewById(buttonId).performClick();
                return;
            }
            case 4: {
                PapersScannerActivity activity = (PapersScannerActivity) target;
                // render's result is set on the activity on the thread running this task.
                activity.setResultBitmap(activity.imageSession.render());
                // Message 1 is sent only after setResultBitmap returns.
                activity.handler.sendEmptyMessage(1);
                return;
            }
            case 5:
                String td = (String) target;
                // The application instance is used as the context, not an activity.
                Toast.makeText(AppInitApplication.instance, td, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                ((LightInstance) target).dispose();
                return;
            case 7:
                ((ViewRenderable) target).dispose();
                return;
            case 8: {
                FeedBackActivity activity = (FeedBackActivity) target;
                Toast.makeText(activity,
                        "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                // The splash screen is closed through the plain Activity.finish call.
                Activity activity = (SplashActivityAD) target;
                activity.finish();
                return;
            }
            case 10: {
                // The AdHost target is used through its BaseAdController field nativeContainer.
                BaseAdController controller = (AdHost) target;
                FrameLayout layout = controller.nativeContainer;
                if (layout != null) {
                    // Gone: the container stops taking layout space. A null container is ignored.
                    layout.setVisibility(View.GONE);
                }
                return;
            }
            case 11: {
                WordDiscernActivity activity = (WordDiscernActivity) target;
                // Nothing is updated while recognition is still running. The indicator is
                // one-based: currentIndex 0 with 3 pages gives 0 + 1 = 1, and then the text "1 /
                // 3", because the addition happens before the string concatenation.
                if (!activity.isDiscerning()) {
                    activity.updatePage();
                    activity.getBinding().pageIndicator
                            .setText(activity.currentIndex + 1 + " / " + activity.pages.size());
                    activity.getBinding().resultText.setText(activity.getCurrentResult().getText());
                    activity.getLoadingDialog().dismiss();
                }
                return;
            }
            case 12:
                ((LoginResponseCallback2) target).activity.finish();
                return;
            case 13: {
                BankScanActivity activity = (BankScanActivity) target;
                // Cases 13, 14, 15, 17, 18 and 19 show the same text with different activities as
                // context; case 16 uses different text.
                Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38", 2000).show();
                return;
            }
            case 14: {
                CompanyTicketOcrActivity activity = (CompanyTicketOcrActivity) target;
                Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38", 2000).show();
                return;
            }
            case 15: {
                DriverGoActivity activity = (DriverGoActivity) target;
                Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38", 2000).show();
                return;
            }
            case 16: {
                DriverOcrActivity activity = (DriverOcrActivity) target;
                Toast.makeText(activity, "\u7f51\u7edc\u672a\u8fde\u63a5", 2000).show();
                return;
            }
            case 17:
                Toast.makeText((IDCardActivity) target, "\u7f51\u7edc\u5f02\u5e38", 2000)
                        .show();
                return;
            case 18: {
                TicketOcrActivity activity = (TicketOcrActivity) target;
                Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38", 2000).show();
                return;
            }
            case 19: {
                ScanResultActivity activity = (ScanResultActivity) target;
                Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38", 2000).show();
                return;
            }
            case 20: {
                NewVipActivity activity = (NewVipActivity) target;
                ((NewVipViewModule) activity.viewModel).hideLoading();
                new AlertDialog.Builder(activity).setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setMessage("\u662f\u5426\u5b8c\u6210\u652f\u4ed8\uff1f").setCancelable(false)
                        .setNegativeButton("\u5426", new VipDialogClickListener(activity, 1))
                        .setPositiveButton("\u662f", new DialogClickListener(activity, 2)).show();
                return;
            }
            case 21:
                // The callback's activity is the toast's context.
                Toast.makeText(((VipCallback) target).activity, "验证失败", Toast.LENGTH_SHORT).show();
                return;
            case 22:
                ((VipResponseHandler) target).activity.finish();
                return;
            case 23: {
                Camera2Activity activity = (Camera2Activity) target;
                String dir = DocumentManager.discernDir;
                // The path is discernDir, a separator, the string form of mode, then ".jpg". An
                // existing file at that path is kept as is, and only a missing one gets the
                // placeholder.
                String path = dir + File.separator + activity.mode + ".jpg";
                if (!new File(path).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.placeholderRes);
                    try {
                        // The directories are created only when MANAGE_EXTERNAL_STORAGE is
                        // granted. Without it the stream is opened anyway; if the directory is
                        // missing, FileOutputStream throws FileNotFoundException, which the catch
                        // below prints.
                        if (PermissionChecker.hasPermission(ScannerApp.appContext,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                            DocumentManager.ensureDirectory(dir);
                            DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                            Log.i("LogUtils:", "\u76ee\u5f55\u521b\u5efa\u6210\u529f");
                        }
                        File file = new File(path);
                        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                        try {
                            // BitmapFactory.decodeResource returns null when the resource can't be
                            // decoded, and then an empty file is created.
                            if (bitmap != null) {
                                // Quality 80 on the JPEG scale of 0 to 100.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            }
                            stream.flush();
                        } finally {
                            // Closing in finally releases the file even when compress or flush
                            // throws.
                            stream.close();
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                }
                // Set whether or not the write worked, and before UiActionTask type 22 is posted
                // to the UI thread.
                ScannerApp.pendingText = path;
                activity.runOnUiThread(new UiActionTask(activity, 22));
                return;
            }
            default: {
                // Reached by every type outside 0 to 23, so target must be an ImageView.
                ImageView imageView = (ImageView) target;
                new CropHelper().apply(imageView);
                return;
            }
        }
    }
}
