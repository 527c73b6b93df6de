/*
 * Shows cropped scan images as a vertical preview list and turns them into a PDF that is shared
 * through the system share sheet. onCreate picks the source paths and starts a background crop
 * task while the loading dialog shows. In multi-take mode the source is the shared multi-take path
 * list; otherwise it is a one-item list holding the pending path. The insert-page button hands
 * this activity to pageStore, and its subscribe method renders every page view, merges the pages
 * into a PDF, encrypts it if asked and shares it; onComplete or onError then closes the loading
 * dialog. The password callback writes password and encrypted, which subscribe reads, so a
 * password must be set before sharing for it to apply.
 */
package com.cx.tool.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.task.ResultDispatcher;
import ui.task.TaskRunnable2;
import app.cardtype.CardType;
import app.cardtype.Constants;
import com.cx.tool.R;
import com.cx.tool.adapt.scan.FilePreViewAdapt;
import com.cx.tool.dialog.FileShareDialog;
import com.cx.tool.dialog.NoEmbezzleDialog;
import com.cx.tool.dialog.SetPdfPWDialog;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.view.WaterMarkView;
import com.valrobex.base.viewmodel.CameraViewModel;
import io.reactivex.ObservableEmitter;
import app.bitmap.filter.FilterUtils;
import app.base.BaseItem;
import app.model.ImageItem;
import app.listeners.ScanActionHandler;
import app.click.CropTaskRunnable;
import app.bitmap.model.FilterType;
import app.path.PdfBuilder;
import app.popup.LoadingDialog;
import image.render.BitmapLoader;
import app.scanner.ScannerApp;
import threads.TaskRunner;
import uris.UriUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描件处理，生成PDF文件后分享
 */
public class ImageToPDFActivity extends StatusBarActivity implements BitmapLoader.BitmapCallback {

    public static final int zeroConstant = 0;

    public RecyclerView recyclerView;
    public FilePreViewAdapt filePreviewAdapter;
    /**
     * Built from the "FileNameKey" extra; the same writer first merges the pages and then encrypts
     * the merged file, so encryptPdf always runs after mergeImages.
     */
    public PdfBuilder pdfWriter;
    public FileShareDialog shareDialog;
    public NoEmbezzleDialog noEmbezzleDialog;
    public LoadingDialog loadingDialog;
    /**
     * Only used as the driver for this activity's subscribe, onSubscribe, onComplete and onError
     * hooks when the insert-page button is pressed.
     */
    public BitmapLoader<Bitmap> pageStore;
    /**
     * In multi-take mode this is the shared ScannerApp.pathList itself, not a copy, and
     * onActivityResult tells the mode apart by comparing references.
     */
    public List<String> filePaths; //裁剪图文件路径
    public List<BaseItem> loadedImages;  //存放解码后的本地图片
    public Context activityContext;

    /**
     * Set only through the password callback; when true, subscribe encrypts the merged PDF with
     * password. It is also passed to the password dialog as changeMode.
     */
    public boolean encrypted = false;
    public String pdfPath;
    public String password;
    public String scaleImageKey = "scaleImgKey";
    /**
     * subscribe walks this by keyAt, which SparseArray orders by ascending key, so the PDF page
     * order follows the keys, not insertion order.
     */
    public final SparseArray<View> pageViews = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityContext = ImageToPDFActivity.this;
        lightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_gallery);
        recyclerView = findViewById(R.id.file_preview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        String pdfName = getIntent().getStringExtra("FileNameKey");
        pdfWriter = new PdfBuilder(pdfName);
        noEmbezzleDialog = new NoEmbezzleDialog(ImageToPDFActivity.this);
        loadingDialog = new LoadingDialog(activityContext);
        shareDialog = new FileShareDialog(this);
        pageStore = new BitmapLoader<>();
        if (CameraViewModel.runState.getValue() == CardType.DuoZhangTake){
            filePaths = ScannerApp.pathList;
        }else {
            filePaths = new ArrayList<>();
            filePaths.add(ScannerApp.pendingText);
        }
        // The loading dialog stays up until the background crop task ends; nothing in onCreate
        // dismisses it.
        loadingDialog.showLoading();
        TaskRunner.execute(new CropTaskRunnable(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清理图片资源文件
        if (loadedImages != null){
            // Images whose key is still in the shared bitmap cache are kept alive; recycling them
            // would free a bitmap the cache can still hand out.
            for (int i=0; i <loadedImages.size(); i++){
                BaseItem selImg = loadedImages.get(i);
                if (ScannerApp.bitmapCache.get(selImg.key) == null){
                    //缓存中没有数据则回收本地
                    selImg.bitmap.recycle();
                    Log.d("LogUtils", "清理本地加载的图片:" + i);
                }
            }
            loadedImages.clear();
        }

    }

    /**
     * Click handler for the screen's buttons, dispatched by view id; ids not listed do nothing.
     */
    public void point(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit_pdf) {
            this.finish();
        } else if (id == R.id.btn_activity_menu) {
            //签名来源选择
            shareDialog.show();
            // The share dialog is reused to choose a signature source: its action is switched to
            // the sign action and its two labels are changed after show(), when the dialog's views
            // exist.
            shareDialog.shareAction = shareDialog.signAction;
            ((TextView) shareDialog.findViewById(R.id.sign_scan_text)).setText("扫描手写签名");
            ((TextView) shareDialog.findViewById(R.id.sign_album_text)).setText("相册导入签名");
            shareDialog.listener = new ScanActionHandler(this, 1);
        } else if (id == R.id.btn_examine_menu) {
            String[] extensions = Constants.imageExtensions;
            noEmbezzleDialog.listener = new ResultDispatcher(this, 2);
            noEmbezzleDialog.show();
        }else if (id == R.id.btn_encrypt_menu){
            // A fresh password dialog each time; changeMode tells it whether a password is already
            // active, and the result comes back through pdfPasswordCallback.
            SetPdfPWDialog setPdfPWDialog = new SetPdfPWDialog(this);
            setPdfPWDialog.listener = pdfPasswordCallback;
            setPdfPWDialog.changeMode = encrypted;
            setPdfPWDialog.password = "";
            setPdfPWDialog.show();
        } else if (id == R.id.btn_insertPage_menu){
            // Passes this activity to pageStore as the callback. subscribe() builds the PDF from the
            // page views and shares it.
            pageStore.subscribe(this);
        }
    }

    @Override
    public void onSubscribe() {
        // Shown here and dismissed by onComplete or onError.
        loadingDialog.showLoading();
    }

    @Override
    public void onNext(Object bitmapObject) {
        Bitmap bitmap = (Bitmap) bitmapObject;
    }
    /**
     * 分享生成的pdf文件
     * @param emitter
     */
    @Override
    public void subscribe(@NonNull ObservableEmitter emitter){

        // Returns before any emitter call when the preview adapter has not been set.
        if (filePreviewAdapter == null) return;
        List<ImageItem> srcImages = new ArrayList<>();
        for (int index = 0; index < pageViews.size(); index++) {
            //取出每页水印视图的画布图像
            View imageView = pageViews.get(pageViews.keyAt(index));
            WaterMarkView viewById = imageView.findViewById(R.id.watermark_view);
            if (viewById != null) {
                // A page the preview list has not laid out yet is laid out at the list's width,
                // as the list would, so it is drawn with its watermark instead of left out.
                if (viewById.getWidth() <= 0) {
                    imageView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
                }
                // The page as drawn by the watermark view, watermark included.
                Bitmap bitmapObj = viewById.getCanvasBmp();
                if (bitmapObj != null){
                    ImageItem bytePicture;
                    FilterType[] filterList = FilterUtils.defaultFilters;
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Each page becomes lossless PNG bytes and its bitmap is recycled at once, so
                    // only compressed bytes are held while the remaining pages are drawn.
                    bitmapObj.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    byte[] imageBytes = outputStream.toByteArray();
                    bytePicture = new ImageItem(imageBytes);
                    srcImages.add(bytePicture);
                    bitmapObj.recycle();
                    Log.i("LogUtils:", "添加PDF图片成功，清理资源");
                }
            }
        }

        // With no page drawn the emitter reports an error, so onError still closes the loading
        // dialog.
        if (srcImages.isEmpty()){
            emitter.onError(new NullPointerException());
            return;
        }else {
            try {
                // On failure the error is reported and nothing is shared.
                pdfPath = pdfWriter.mergeImages(srcImages);
            } catch (MalformedURLException | FileNotFoundException e) {
                e.printStackTrace();
                emitter.onError(e);
                return;
            }

        }
        if (encrypted){
            try {
                // On success pdfPath is replaced by the path the encrypt call returns. If
                // encryption throws, the error is reported and nothing is shared.
                pdfPath = pdfWriter.encryptPdf(password);
                Log.i("LogUtils:", "------文件加密成功------");
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
                return;
            }
        }
        //打开系统分享界面
        Context context = activityContext;
        String sharePath = pdfPath;
        if (sharePath != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The file is exposed through FileProvider under the authority
            // "<package>.fileprovider", and the grant flags let the receiving app open the content
            // URI.
            Uri fileUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", new File(sharePath));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("application/pdf");
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        }
        // Reached even when sharePath is null, so a missing path ends without a share sheet but
        // still closes the loading dialog.
        emitter.onComplete();
    }

    @Override
    public void onComplete() {
        loadingDialog.dismissLoading();
        Log.i("LogUtils:", "------PDF分享成功------");
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismissLoading();
        Log.i("LogUtils:", "------PDF分享失败------" + e.getMessage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns a picked image; its resolved path goes to ScannerApp.pendingText and
        // the crop screen is opened as request 200.
        if (requestCode == 100 && resultCode == RESULT_OK){
            Uri selectFileUri = data.getData();
            String filePath = UriUtils.getPath(selectFileUri);
            // An empty resolved path stops here with a toast and never reaches the crop screen.
            if (filePath.isEmpty()){
                Toast.makeText(activityContext, "该类型的图片暂时无法加载", Toast.LENGTH_SHORT).show();
                return;
            }
            //跳转到裁剪界面
            ScannerApp.pendingText = filePath;
            //修改全局标志
            CameraViewModel.instance.setRunState(CardType.DanZhangTake);
            Intent intent = new Intent(activityContext, ImageCutActivity.class);
            intent.putExtra("UseCamera", "文件签名");
            ImageToPDFActivity.this.startActivityForResult(intent, 200);
        }else if (requestCode == 200 && resultCode == 666){
            //图片裁剪界面返回
            String path = ScannerApp.pendingText;
            loadImage(path);
            // filePaths being the shared pathList means a multi-take session. Request 100 switched
            // the mode to single-take for the crop, so it is switched back here.
            if (filePaths == ScannerApp.pathList){
                //多张图片时恢复多张拍照状态
                CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
            }
        }else if (requestCode == 300 && resultCode == 666){
            //返回文件路径
            String savePath = data.getStringExtra("FilePathKey");
            loadImage(savePath);
        }
    }

    /**
     * Built in a field initializer, so it exists before onCreate and before any password dialog is
     * opened.
     */
    public SetPdfPWDialog.PasswordSetListener pdfPasswordCallback = new ImageToPdfPasswordCallback(this);

    /**
     * The password dialog's listener: the dialog and its button handlers reach this screen through
     * activity (or outer, the same screen).
     */
    public static final class ImageToPdfPasswordCallback implements SetPdfPWDialog.PasswordSetListener {
        public final ImageToPDFActivity activity;
        public final ImageToPDFActivity outer;

        public ImageToPdfPasswordCallback(ImageToPDFActivity activity) {
            this.activity = activity;
            this.outer = activity;
        }

        /**
         * Stores the entered text as the password; only a non-empty one turns encryption on, and
         * an empty one leaves encrypted unchanged.
         */
        public void getInitPW(CharSequence initPWSb) {
            activity.password = initPWSb.toString();
            if (activity.password != null && !activity.password.isEmpty()){
                activity.encrypted = true;
            }
        }

        public void getConfirmPW(CharSequence confirmPWSb) {
            //改用initPWSb判
        }


        /**
         * Turns encryption off but keeps the password string; subscribe ignores it while encrypted
         * is false.
         */
        public void removePW() {
            activity.encrypted = false;
        }

    }

    /**
     * 获取第一个完整可见的条目位置，没有则取第一个可见的条目位置
     * @return int
     */
    public final int getFirstVisiblePosition() {
        // With no layout manager the result is 0. A page taller than the list is never completely
        // visible, so the completely-visible lookup gives -1 and the first partly visible position
        // is used instead.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int firstVisibleItemPosition = 0;
        if (layoutManager != null)
            firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if(firstVisibleItemPosition < 0)
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        return firstVisibleItemPosition;
    }

    //文件路径转图片
    public final void loadImage(String path) {
        // A null path or context does nothing. Otherwise the loading dialog shows and the path is
        // decoded on a background task that holds this activity.
        if (path != null && activityContext != null){
            loadingDialog.showLoading();
            TaskRunner.execute(
                    new TaskRunnable2(this, path, 4));
        }
    }

}
