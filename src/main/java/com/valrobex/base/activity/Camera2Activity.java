/*
 * Runs a camera screen. onCreate reads the "UseCamera" mode, wires every button to onClick, and
 * sets the fragment title and visible controls by mode. It then either shows a one-time feature
 * guide dialog or installs Camera2Fragment and observes CameraViewModel.runState. Image paths pass
 * through shared static state in ScannerApp: pendingText holds the latest single path and pathList
 * collects paths. openNextStep routes by the current run state, either to ImageCutActivity or to
 * appending the path and refreshing the thumbnail. Gallery picks come back under request code 1,
 * and multi-image picks from MapDepotActivity under code 4 with result 454.
 */
package com.valrobex.base.activity;

import imageloader.AdRequest;
import imageloader.ImageRequest;

import ui.task.ViewCleanupAction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.valrobex.base.dialog.TestFunctionDialog;
import com.valrobex.base.fragment.Camera2Fragment;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.imaging.BitmapUtils;
import app.imaging.ImagePathUtils;
import app.imaging.PrefsManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.cardtype.CardType;

import app.limit.UseLimitManager;

import app.ui.listeners.ActivityObserver;
import app.ui.listeners.CameraFragmentInitializer;
import app.ui.listeners.CameraLaunchCallback;
import app.ui.listeners.ManageStoragePermissionListener;

import util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.scanner.ScannerApp;

import permissions.PermissionChecker;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 相机2.0
 */
public class Camera2Activity extends StatusBarActivity implements Camera2Fragment.CaptureListener, View.OnClickListener {
    /**
     * After recreation this is the fragment restored in R.id.container; otherwise it is a new
     * instance set up in onCreate.
     */
    public Camera2Fragment cameraFragment = null;
    public ImageView autoCropButton, flashButton, confirmButton, galleryButton, thumbnailView;
    /**
     * autoCrop is forwarded to ImageCutActivity as "IsAutoQieBKey"; flashOn mirrors whether torch
     * mode was last requested.
     */
    public Boolean autoCrop = false, flashOn = false;
    public ViewGroup manualModeButton, singleModeButton, multiModeButton;
    /**
     * Taken from the "UseCamera" extra; it selects the setup branch in onCreate and is forwarded
     * to ImageCutActivity and the guide dialog.
     */
    public String mode;
    public Context context;
    public TextView countText;
    public BitmapUtils cornerTransform;
    public static final int DEFAULT_CODE = 0;
    /**
     * Same list object as ScannerApp.pathList, so adding here, adding in openNextStep and clearing
     * in onCreate all change one shared list.
     */
    public final
    List<String> capturedImages = ScannerApp.pathList;
    public final int tableImageRes = R.drawable.test_camera_biaoge;
    /**
     * Image shown behind the guide dialog; onCreate replaces it with tableImageRes for "表格识别".
     */
    public int placeholderRes = R.drawable.handwritten_difficulty;
    //    是否显示功能引导
    public boolean showFeatureGuide = false, captureLocked = false;

    /**
     * 数值 + 功能介绍界面完全展示过。实现仅显示一次。
     */
    public final void markFeatureShown(String featureText) {
        // The feature text itself is the preference key. Only when it is absent is the guide
        // flagged and the key stored, and commit() writes synchronously, so the next launch finds
        // the key and skips the guide.
        PrefsManager prefsManager = PrefsManager.getInstance();
        if (!prefsManager.prefs.contains(featureText)) {
            showFeatureGuide = true;
            prefsManager.editor.putBoolean(featureText, true);
            prefsManager.editor.commit();
        }
    }

    /**
     * Ordinals 0 and 2 open the crop screen with the mode and auto-crop flag, then close this
     * screen. Ordinal 1 keeps the camera open and adds pendingText to the list. Any other ordinal
     * does nothing.
     */
    public void openNextStep() {
        CardType runState = CameraViewModel.runState.getValue();
        // 按拍摄模式的序号分支
        switch (runState.ordinal()) {
            case 0:
            case 2:
                Intent intent = new Intent(context, ImageCutActivity.class);
                intent.putExtra("UseCamera", mode);
                intent.putExtra("IsAutoQieBKey", autoCrop);
                this.startActivity(intent);//调用剪切界面
                this.finish();
                break;
            case 1:
                // pendingText is filled by onActivityResult before openNextStep is called there.
                String pendingImgPathInfo = ScannerApp.pendingText;//获取到图片信息
                ScannerApp.pathList.add(pendingImgPathInfo);
                showThumbnail(pendingImgPathInfo);
        }
    }

    public void showThumbnail(String imgFileT) {
        // The counter shows the list size at call time, so callers add the path before calling.
        // For example, a third image gives "3".
        int countTest = capturedImages.size();
        countText.setText(String.valueOf(countTest));
        File file = new File(imgFileT);
        if (cornerTransform == null) {
            cornerTransform = new BitmapUtils();
            DensityUtils.dpToPx(this, 30);
        }
//        可以使用自定义 ImageView。把边距设置成 0dp
        this.thumbnailView.setPadding(0, 0, 0, 0);

        // The request's model is set to the file directly, with isModelSet marking it as present.
        // Loading into thumbnailView uses center-outside downsampling, a CenterCrop transform and
        // automatic disk caching.
        ImageRequest request = AdRequest.with(ScannerApp.appContext).newRequest();
        request.model = file;
        request.isModelSet = true;
        ((ImageRequest) ((ImageRequest) request.scaleTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(thumbnailView);
    }

    //用于启动完成后的数据处理
    @Override
    public void onActivityResult(int requestCode, int result_code, @Nullable Intent data) {
        super.onActivityResult(requestCode, result_code, data);
        // A cancelled result returns before both branches, so neither the single-path nor the list
        // handling runs.
        if (result_code == Activity.RESULT_CANCELED) {//返回
            return;
        }
        //启动完成，处理数据
        if (requestCode == 1 && data != null) {
            try {
                // Resolves the picked content Uri to a file path. Only a non-empty path is stored
                // and routed. Any exception is printed and swallowed, leaving the screen as it
                // was.
                String modeString = ImagePathUtils.getPath(this, data.getData());
                if (modeString != null && !TextUtils.isEmpty(modeString)) {
                    ScannerApp.pendingText = modeString;
                    openNextStep();
                }
                Log.i("LogUtils:", "获取图片的路径：" + modeString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the MapDepotActivity reply with result code 454 is handled. Its "backChoiceKey"
        // list is appended, and the last element becomes the thumbnail. For example, two earlier
        // paths plus three picked ones give a count of 5 and show the third pick.
        if (requestCode == 4 &&
                result_code == 454
                && data != null) {
            List<String> getList = data.getStringArrayListExtra("backChoiceKey");
            if (!getList.isEmpty()) {
                capturedImages.addAll(getList);
                showThumbnail(getList.get(getList.size() - 1));
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Capture runs only when not locked and a fragment exists. If either check fails, the
        // storage-permission path below runs instead.
        if (v.getId() == R.id.img_take_photo) {
            if (captureLocked == false && cameraFragment != null) {
                UseLimitManager.ensureInstance();
                Camera2Fragment fragment = cameraFragment;
                // When the camera is not ready, the tap is ignored with no feedback.
                if (fragment.isCameraReady()) {
                    try {
                        // 先触发对焦，再提交拍照请求
                        fragment.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                        // captureState is set before the request is submitted, so it already holds
                        // 1 when captureCallback runs on the background handler.
                        fragment.captureState = 1;
                        fragment.captureSession.capture(fragment.previewRequestBuilder.build(), fragment.captureCallback,
                                fragment.backgroundHandler);
                        fragment.captureObserver.onCaptureStarted();
                    } catch (CameraAccessException e) {
                        Log.e("LogUtils", "CameraAccessException: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            } else {
                // With MANAGE_EXTERNAL_STORAGE already granted, the callback runs at once.
                // Otherwise a non-cancelable dialog hands the callback to
                // ManageStoragePermissionListener.
                CameraLaunchCallback callback = new CameraLaunchCallback(this);
                if (PermissionChecker.hasPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    callback.invoke();
                } else {
                    new AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("保存文件时需要用到存储权限")
                            .setCancelable(false)
                            .setPositiveButton("去获取", new ManageStoragePermissionListener(this, callback)).show();
                }
            }
        }
        //点击修改
        if (v.getId() == R.id.img_flash && cameraFragment != null) {
            // Toggles between flash mode 0 and the fragment's torch mode, keeping flashOn in step.
            if (flashOn) {
                cameraFragment.setFlashMode(0);
                flashOn = false;
            } else {
                cameraFragment.setFlashMode(Camera2Fragment.flashTorchMode);
                flashOn = true;
            }
            flashButton.setImageResource(R.drawable.test_camera_dengkai2);
        }
        if (v.getId() == R.id.img_close) {//退出相机
            finish();
        }
        if (v.getId() == R.id.img_take_photo_from_gallery) {
            UseLimitManager.ensureInstance();
            // Starts a picker for any image type under request code 1, which onActivityResult
            // routes through pendingText.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");

            this.startActivityForResult(intent, 1);
        }

        // The three mode buttons only change the shared run state; openNextStep reads it later to
        // choose the route.
        if (v.getId() == R.id.img_manual_mode) {
            CameraViewModel.instance.setRunState(CardType.ShouXieTake);
        }
        if (v.getId() == R.id.singleModeButton) {
            CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        }
        if (v.getId() == R.id.multiModeButton) {
            CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        }
//          内部调用了文件选择器
        if (v.getId() == R.id.img_multiple_mode || v.getId() == R.id.rl_preview) {
            // With captured images, the crop screen opens and the camera closes. With none,
            // MapDepotActivity opens for result under code 4.
            if (capturedImages.size() > 0) {
                Intent cominIntent = new Intent(context, ImageCutActivity.class);
                cominIntent.putExtra("UseCamera", mode);
                cominIntent.putExtra("IsAutoQieBKey", autoCrop);
                this.startActivity(cominIntent);//调用剪切界面
                this.finish();//结束相机界面
            } else {
                Intent chouseIntent = new Intent(context, MapDepotActivity.class);
                chouseIntent.putExtra("backChoiceKey", "backChoiceImageList");
                this.startActivityForResult(chouseIntent, 4);
            }
        }
        if (v.getId() == R.id.img_auto_detect) {//自动识别边缘
            // Flips auto-crop and switches the icon to match the new value.
            autoCrop = !autoCrop;
            if (autoCrop) autoCropButton.setImageResource(R.drawable.test_camera_qiebian2);
            else autoCropButton.setImageResource(R.drawable.test_camera_qiebian1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);
        context = this;
        // After recreation the restored fragment is reused when present; otherwise a new one is
        // created.
        if (savedInstanceState != null) {
            cameraFragment = (Camera2Fragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (cameraFragment == null) {
            cameraFragment = new Camera2Fragment();
        }
//            回调方法 结束拍照
        cameraFragment.captureListener = this;

        if (cameraFragment != null) {
            Intent intent = getIntent();
            mode = intent.getStringExtra("UseCamera");
            autoCropButton = this.findViewById(R.id.img_auto_detect);
            flashButton = this.findViewById(R.id.img_flash);
            confirmButton = this.findViewById(R.id.img_multiple_mode);
            galleryButton = this.findViewById(R.id.img_take_photo_from_gallery);
            thumbnailView = this.findViewById(R.id.rl_preview);
            countText = this.findViewById(R.id.tv_count);
            manualModeButton = this.findViewById(R.id.img_manual_mode);
            singleModeButton = this.findViewById(R.id.singleModeButton);
            multiModeButton = this.findViewById(R.id.multiModeButton);
//            mode switch button
            this.manualModeButton.setOnClickListener(this);
            flashButton.setOnClickListener(this);
            autoCropButton.setOnClickListener(this);
            singleModeButton.setOnClickListener(this);
            multiModeButton.setOnClickListener(this);
            thumbnailView.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            this.findViewById(R.id.img_close).setOnClickListener(this);
            this.findViewById(R.id.img_take_photo_from_gallery).setOnClickListener(this);
//            immediateShutterButton
            this.findViewById(R.id.img_take_photo).setOnClickListener(this);
            // "文件扫描" and "添加图片" share a title and guide key, "文字识别" has its own, and "证件扫描" has no
            // guide. The last four modes hide the mode and crop buttons and force DanZhangTake.
            // "表格识别" also swaps in its tutorial image and guide. Unmatched modes keep the default
            // layout.
            switch (mode) {
                case "文件扫描":
                case "添加图片":
                    cameraFragment.photoTitle = "文件扫描";
                    markFeatureShown("文件扫描");
                    break;
                case "文字识别":
                    cameraFragment.photoTitle = "文字识别";
                    markFeatureShown("文字识别");
                    break;
                case "证件扫描":
                    cameraFragment.photoTitle = "证件扫描";
                    break;
                case "图片转Word":
                case "拍照搜题":
                case "老照片修复":

                    manualModeButton.setVisibility(View.GONE);
                    singleModeButton.setVisibility(View.GONE);
                    multiModeButton.setVisibility(View.GONE);
                    autoCropButton.setVisibility(View.GONE);
                    cameraFragment.photoTitle = mode;
                    CameraViewModel.instance.setRunState(CardType.DanZhangTake);//设置相机界面的默认模式
                    break;
                case "表格识别":
                    placeholderRes = tableImageRes;//显示教程

                    manualModeButton.setVisibility(View.GONE);
                    singleModeButton.setVisibility(View.GONE);
                    multiModeButton.setVisibility(View.GONE);
                    autoCropButton.setVisibility(View.GONE);
                    cameraFragment.photoTitle = mode;
                    markFeatureShown("表格识别");
                    CameraViewModel.instance.setRunState(CardType.DanZhangTake);
                    break;
            }
            // While the guide shows, the fragment is not added and no run-state observer is
            // registered here. The dialog receives the feature image and container, so the camera
            // can be set up afterwards.
            if (showFeatureGuide) {
                ImageView featureImageView = this.findViewById(R.id.img_feature);
                ViewGroup container = this.findViewById(R.id.container);
                featureImageView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                featureImageView.setImageResource(placeholderRes);
                TestFunctionDialog testFunctionDialog;
                testFunctionDialog = new TestFunctionDialog(
                        context, mode, new ViewCleanupAction(this, 1),
                        new CameraFragmentInitializer(this, featureImageView, container));
                testFunctionDialog.show();
            }
            else {
                // Without a guide, the fragment goes straight into the container and runState is
                // observed with this activity as lifecycle owner.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, cameraFragment)
                        .commit();
                CameraViewModel.runState.observe(Camera2Activity.this, new ActivityObserver(this, 0));
            }

            // The cast requires ScannerApp.pathList to be an ArrayList.
            ArrayList<String> tmpList1 = (ArrayList<String>) ScannerApp.pathList;
//          判断2个值
            if (savedInstanceState == null && (!tmpList1.isEmpty() || !TextUtils.isEmpty(ScannerApp.pendingText))) {
                tmpList1.clear();
                ScannerApp.pendingText = "";
                Log.i("LogUtils:", "清空了临时保存的图片路径");
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference held in context when the screen is destroyed.
        context = null;

    }



}
