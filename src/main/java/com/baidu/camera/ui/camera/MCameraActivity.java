/*
 * Runs a camera screen that captures cards and documents. onCreate builds a CameraController and
 * stacks its preview, a mask, an image view and a title inside cameraView, then picks the starting
 * paper type from the launching intent and fills a horizontal strip of types. A shutter tap passes
 * a storage-permission gate, sets the photo rotation and picture size, and hands the shared
 * captureRequest to an ImageTaskRunnable on CameraExecutor. An image that returns under request
 * code 100 is either passed on or added to capturedPaths; two-page types step pageIndex through
 * advanceDoubleCapture until both pages are in. openImageCut then passes the paths through
 * ScannerApp and CameraViewModel. onResume opens the camera and starts the shutter pulse, and
 * onPause releases both.
 */
package com.baidu.camera.ui.camera;

import callbacks.Callback2;
import app.cardtype.CardType;
import app.dialog.CallbackAction;
import app.dialog.DialogPermissionRequestAction;
import display.SizeUtils;
import app.limit.UseLimitManager;
import paper.PaperItem;
import app.path.DocumentManager;
import permission.PermissionChecker;
import permission.PermissionChecker3;
import app.popup.KnowCasePopupWindow;
import app.imaging.PrefsManager;
import navigation.DensityUtils;
import app.scanner.ScannerApp;
import toast.ToastUtil;
import app.util.DeviceInfo;

import ui.task.CameraExecutor;
import ui.task.CaptureStateResetter;
import ui.task.ClickHandler;
import ui.task.ImageTaskRunnable;
import ui.task.ResultDispatcher;
import ui.task.ScanActionDispatcher;
import ui.task.ViewCleanupAction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.camera.ui.adapt.PapersAdapt;
import com.elmemex.base.WebViewActivity;
import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.dialog.PaperTestFunctionDialog;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class MCameraActivity extends Activity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Selected card type; isMultiPagePaper, advanceDoubleCapture and the start button's mask
     * choice all branch on it.
     */
    public CardType paperType;
    /**
     * Set together with photoFile by prepareCapture to a fresh timestamped .jpg under discernDir;
     * onActivityResult overwrites it with the returned image's path.
     */
    public String photoPath;
    public File photoFile;
    public ViewGroup bottomLayout;
    public ImageView followImage;
    public CameraView cameraView;
    public Button shootButton;
    public ImageView flashImage;
    public ImageView albumImage;
    public RecyclerView paperList;

    /**
     * Null until the first startShootAnimation call; after that the same instance is restarted and
     * cancelled on each resume and pause.
     */
    public Animation pulseAnimation;
    public final Handler mainHandler = new Handler();

    /**
     * From the "UseCamera" intent extra; null means the normal card-scan flow, and two specific
     * values switch onCreate into a signature mode or an ID-photo mode.
     */
    public String useCamera = null;

    /**
     * Copy of the controller's camera id after a switch; the ID-photo mode starts it at 1.
     */
    public int cameraId = 0;
    /**
     * Installed as the controller's stateListener in onCreate.
     */
    public final ScanActionDispatcher cameraStateListener = new ScanActionDispatcher(this, 0);
    /**
     * Two-page progress: 0 before page one is set up, 1 while shooting page one, 2 while shooting
     * page two; advanceDoubleCapture resets it to 0 when both are done.
     */
    public int pageIndex;
    /**
     * True only when the first-run preference key was missing at launch; openImageCut forwards it
     * as an extra.
     */
    public boolean needFirstTest = false;

    public final View.OnClickListener albumClickListener = new ClickHandler(this, 0);
    /**
     * Toggles the controller's flash between 0 and 1; any mode other than 0 is treated as on and
     * goes back to 0.
     */
    public final View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((CameraController) cameraView.getCameraControl()).flashMode == 0) {
                ((CameraController) cameraView.getCameraControl()).setFlashMode(1);
            } else {
                ((CameraController) cameraView.getCameraControl()).setFlashMode(0);
            }
            // The icon shows "on" only when the mode is exactly 1 after the toggle.
            flashImage.setImageResource(((CameraController) cameraView.getCameraControl()).flashMode == 1 ? R.drawable.gallery_studio_flash_on_btn : R.drawable.gallery_studio_flash_off_btn);
        }
    };

    /**
     * Attached to take_picture_img in onCreate, so this is the shutter. It runs the capture at
     * once when storage permission is held, or else through a permission dialog.
     */
    public final View.OnClickListener galleryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MCameraActivity activity = MCameraActivity.this;
            // The same one-entry list is used for the check and passed to the dialog's request
            // action.
            List<String> list = new ArrayList<>(Collections.singleton(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
            Callback2 callback2 = new Callback2() {
                @Override
                public Object invoke() {
                    // An answer that comes after the screen was recreated finds this screen's
                    // camera released: the new screen takes the picture on the next tap.
                    if (isDestroyed()) {
                        return null;
                    }
                    // The bottom hint is visible while the user is still picking a paper type; in
                    // that state a toast asks for a choice and no capture starts.
                    if (findViewById(R.id.study_paper_bottom_tv).getVisibility() == View.VISIBLE) {
                        Toast.makeText(MCameraActivity.this, "请选择A4纸并点击立即制作", Toast.LENGTH_SHORT).show();
                    } else {
                        MCameraActivity activity = MCameraActivity.this;
                        UseLimitManager.ensureInstance();
                        boolean hasPermission = PermissionChecker.hasPermission(ScannerApp.appContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                        // The two output directories are created only when storage permission is
                        // held.
                        if (hasPermission) {
                            DocumentManager.ensureDirectory(DocumentManager.discernDir);
                            DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                            Log.i("LogUtils:", "目录创建成功");
                        }

                        CameraView cameraView = activity.cameraView;
                        File path = activity.photoFile;
                        CameraView.CameraViewCallback callback = activity.cameraCallback;
                        // The controller's runnable reads the shared request, so the target file
                        // and this screen's callback are written into it first.
                        CameraView.CaptureRequest request = cameraView.captureRequest;
                        request.outputFile = path;
                        request.callback = callback;
                        CameraController controller = (CameraController) cameraView.cameraControl;
                        // The capturing flag blocks a second capture while one is running; it is
                        // set only after the parameters are applied.
                        if (!controller.capturing.get()) {
                            // 根据预览方向设置照片旋转角度
                            int displayOrientation = controller.displayOrientation;
                            if (displayOrientation == 0) {
                                controller.parameters.setRotation(90);
                            } else if (displayOrientation == 90) {
                                controller.parameters.setRotation(0);
                            } else if (displayOrientation == 270) {
                                controller.parameters.setRotation(180);
                            }
                            if (1 == controller.cameraId) {
                                controller.parameters.setRotation(270);
                                Log.d("LogUtils", "前置相机旋转270度");
                            }
                            try {
                                // Picks a picture size from the camera's supported list and
                                // applies it together with the rotation in one setParameters call.
                                Camera.Size size = controller.getBestSize(controller.camera.getParameters().getSupportedPictureSizes());
                                controller.parameters.setPictureSize(size.width, size.height);
                                controller.camera.setParameters(controller.parameters);
                                controller.capturing.set(true);
                                // Pending autofocus is stopped and the shared focus timer is
                                // cancelled and cleared, so neither runs during the shot;
                                // onDestroy clears the same timer.
                                controller.camera.cancelAutoFocus();
                                Timer timer = CameraExecutor.timer;
                                if (timer != null) {
                                    timer.cancel();
                                    CameraExecutor.timer = null;
                                }
                                // The capture work runs on CameraExecutor's executor, off the main
                                // thread.
                                ImageTaskRunnable task = new ImageTaskRunnable(controller, request, 0);
                                CameraExecutor.executor.execute(task);
                                Log.d("LogUtils", "预览大小-》w=" + size.width + "-h=" + size.height);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                controller.openCamera(false);
                                controller.capturing.set(false);
                            }
                        }
                    }

                    return null;
                }
            };
            // Closes the screen; it is used as both the dialog's refusal path and its cancel
            // action.
            Callback2 callback3 = new Callback2() {
                @Override
                public Object invoke() {
                    MCameraActivity.this.finish();
                    return null;
                }
            };
            if (PermissionChecker3.hasPermissions(activity, list)) {
                callback2.invoke();
            } else {
                PermissionDialog dialog = new PermissionDialog(activity, new DialogPermissionRequestAction(activity, "获取图片需要存储权限，是否前往授权？", list, callback2, callback3), new CallbackAction(callback3));

                dialog.setMessage("获取图片需要存储权限，是否前往授权？");
                dialog.show();

            }

        }
    };

    /**
     * One path per page of a two-page type, in shooting order; cleared by the start button and
     * handed to ScannerApp.replacePathList.
     */
    public final List<String> capturedPaths = new ArrayList<>();


    /**
     * Two-page types pass the whole path list and the DuoZhangTake state; other types pass only
     * photoPath and the DanZhangTake state. The screen finishes after starting the cut screen, so
     * going back from there does not return here.
     */
    public final void openImageCut() {
        if (isMultiPagePaper()) {
            ScannerApp.replacePathList(capturedPaths);

            CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        } else {

            ScannerApp.pendingText = photoPath;
            CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        }
        Intent imageCutActivity = new Intent(this, ImageCutActivity.class);
        imageCutActivity.putExtra("UseCamera", "证件扫描");
        imageCutActivity.putExtra("PapersTypeKey", paperType.key);
        imageCutActivity.putExtra("IsAutoQieBKey", true);
        if (needFirstTest) {
            imageCutActivity.putExtra("firstTestFunctionKey", true);
        }
        startActivity(imageCutActivity);
        finish();
    }

    /**
     * Each call makes a new timestamped file, so each page of a two-page type gets its own path. A
     * null type becomes "general" (mask 0), but the literal string "null" passed by onCreate and
     * toggleOrExit falls to the default and gives mask 66.
     */
    public final void prepareCapture(String str) {
        photoPath = DocumentManager.discernDir + File.separator + "证件扫描" + DeviceInfo.timestamp() + ".jpg";
        photoFile = new File(photoPath);
        if (str == null) {
            str = "general";
        }
        // Every case below assigns maskType, so this starting value is always replaced.
        int maskType = 6;
        switch(str){

            case "general":
                maskType = 0;break;
            case "Identification":
                maskType = 6;break;
            case "IDCardFront":
                maskType = 1;break;
            case "IDCardBack":
                maskType = 2;break;
            case "passport":
                maskType = 21;break;
            case "bankCard":
                maskType = 11;break;
            case "STANDARD":
                maskType = 211;break;
            case "SMALL":
                maskType = 661;break;
            case "MASK_TYPE_XSZ":
                maskType = 665;break;
            case "MASK_TYPE_XSZ_X2":
                maskType = 666;break;
            default:
                maskType = 66;break;

        }

        cameraView.setMaskType(maskType);
    }

    /**
     * The preference key's presence marks the first run; commit writes it synchronously, so the
     * next launch skips the dialog.
     */
    public final void showFirstTestDialog() {
        PrefsManager prefsManager = PrefsManager.getInstance();
        if (!prefsManager.prefs.contains("证件扫描")) {
            needFirstTest = true;
            prefsManager.editor.putBoolean("证件扫描", true);
            prefsManager.editor.commit();
        }
        if (needFirstTest) {
            PaperTestFunctionDialog d = new PaperTestFunctionDialog(this, new ViewCleanupAction(this, 0), new CaptureStateResetter(this));
            d.show();

        }
    }

    /**
     * Returns true only once both pages are shot. Example for IDCord: the start button calls it
     * with pageIndex 0, which sets title "一" and mask IDCardFront (1), then sets pageIndex to 1.
     * After the first photo it sets "二" and IDCardBack (2), then pageIndex 2, and returns false.
     * After the second photo it resets pageIndex to 0 and returns true.
     */
    public final boolean advanceDoubleCapture() {

        String[] types;
        switch (paperType) {
            case IDCord:
                types = new String[]{"IDCardFront", "IDCardBack"};
                break;
            case HuKouBen:
            case JiaShiZ:
                types = new String[]{"STANDARD", "STANDARD"};
                break;
            case HuZhao:
                types = new String[]{"passport", "bankCard"};
                break;
            case IDCordAndYingHk:
                types = new String[]{"IDCardFront", "bankCard"};
                break;
            case XinShiZ:
                types = new String[]{"MASK_TYPE_XSZ", "MASK_TYPE_XSZ"};
                break;
            case XinShiZX2:
                types = new String[]{"MASK_TYPE_XSZ_X2", "MASK_TYPE_XSZ_X2"};
                break;
            default:
                types = null;
                break;
        }
        if (types == null) {
            return false;
        } else {
            // Every array assigned above has two entries.
            if (types.length >= 2) {
                if (pageIndex == 0) {
                    cameraView.titleText = "一";
                    cameraView.maskView.setText("一");
                    prepareCapture(types[0]);
                    pageIndex++;
                } else if (pageIndex == 1) {
                    cameraView.titleText = "二";
                    cameraView.maskView.setText("二");
                    prepareCapture(types[1]);
                    pageIndex++;
                } else {
                    pageIndex = 0;
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries an image URI back in data.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                Cursor cursor;
                // A failed query is handled the same way as a missing cursor.
                try {
                    cursor = getContentResolver().query(uri, null, null, null, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                    cursor = null;
                }
                // With no cursor, no row or no DATA column, the URI path is used directly.
                // Otherwise the first row's DATA column gives the file path.
                if (cursor == null) {
                    photoPath = uri.getPath();
                } else {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    photoPath = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : uri.getPath();
                    cursor.close();
                }
                // In ID-photo mode the path is both set as this screen's result and sent to the
                // ID-photo screen, and this screen closes.
                if (useCamera != null && useCamera.equals("证件照")) {
                    Intent c = new Intent(MCameraActivity.this, DensityUtils.createIndentPhotoActivity);
                    c.putExtra("FilePathKey", photoPath);
                    c.putExtra("FileIdKey", -1);
                    setResult(RESULT_OK, c);
                    startActivity(c);
                    finish();
                } else {
                    // For two-page types the path is stored; the cut screen opens only when
                    // advanceDoubleCapture reports that the second page is in.
                    if (isMultiPagePaper()) {
                        capturedPaths.add(photoPath);
                        if (!advanceDoubleCapture()) {
                            return;
                        }
                    }
                    openImageCut();
                }
            } else {
                // The pick was cancelled or failed: the capture flag is cleared so the shutter
                // works again. A released camera is rebuilt; otherwise the preview listener is
                // reattached and the camera reopened if the surface already exists.
                CameraController cameraControl= (CameraController) cameraView.getCameraControl();
                cameraControl.capturing.set(false);
                if (cameraControl.camera==null){
                    cameraControl.initCamera();
                }else {
                    cameraControl.preview.textureView.setSurfaceTextureListener(cameraControl.surfaceListener);//恢复预览监听
                    if (cameraControl.preview.textureView.isAvailable()) {
                        cameraControl.openCamera(false);
                    }
                }

            }

        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.studyPaperCenterBackTv) {
            toggleOrExit();
        } else if (v.getId() == R.id.study_paper_start_button) {
            // The start button shows the bottom controls, hides the hint and the strip, and resets
            // two-page state before the mask is chosen.
            setBottomHidden(false);
            findViewById(R.id.study_paper_bottom_tv).setVisibility(View.GONE);
            paperList.setVisibility(View.GONE);
            capturedPaths.clear();
            pageIndex = 0;
            if (paperType == CardType.XinShiZ) {
                cameraView.setTitleText("一");
            }
            String type = "general";
            // Single-page types go through prepareCapture below. Two-page types let
            // advanceDoubleCapture set the page-one mask and title and return early, skipping
            // prepareCapture.
            switch (paperType) {
                default:
                    type = "general";
                    break;
                case IDCordDan:
                    type = "IDCardFront";
                    break;
                case YingHK:
                    type = "bankCard";
                    break;
                case IDCord:
                case XinShiZ:
                case XinShiZX2:
                case HuZhao:
                case IDCordAndYingHk:
                case HuKouBen:
                case JiaShiZ:
                    advanceDoubleCapture();
                    return;
            }

            prepareCapture(type);

        } else if (v.getId() == R.id.photo_exchange_img) {
            // Camera switch: release the camera, then take the first camera whose facing differs
            // from the current id, where 0 is back and 1 is front. With back 0 and front 1,
            // current 0 selects 1 and current 1 selects 0. With no match the same camera is
            // reopened.
            CameraController cameraController = (CameraController) cameraView.getCameraControl();
            cameraController.releaseCamera();

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if ((cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraController.cameraId != Camera.CameraInfo.CAMERA_FACING_FRONT) ||
                        (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK && cameraController.cameraId != Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    cameraController.cameraId = i;
                    break;
                }
            }

            cameraController.openCamera(false);
            cameraId = cameraController.cameraId;
        } else if (v.getId() == R.id.more_img) {
            // The popup is created on the first tap and reused afterwards.
            if (moreMenu == null) {
                moreMenu = new KnowCasePopupWindow(getBaseContext(), null);
            }
            moreMenu.showAsDropDown(v);
        }

    }

    public KnowCasePopupWindow moreMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_camera);
        paperList = findViewById(R.id.recyclerView1);
        bottomLayout = findViewById(R.id.bottom);
        followImage = findViewById(R.id.pap_follow);
        shootButton = findViewById(R.id.study_paper_start_button);
        shootButton.setOnClickListener(this);
        cameraView = findViewById(R.id.wenzi2_camera_id);
        flashImage = findViewById(R.id.calculator_camera_flash);
        flashImage.setOnClickListener(flashClickListener);
        ImageView exchangeImageView = findViewById(R.id.take_picture_img);
        albumImage = findViewById(R.id.ziRu_photo_album);
        albumImage.setOnClickListener(albumClickListener);
        exchangeImageView.setOnClickListener(galleryClickListener);
        findViewById(R.id.studyPaperCenterBackTv).setOnClickListener(this);
        useCamera = getIntent().getStringExtra("UseCamera");
        // localLoad defaults to 60. In the normal flow, 60 shows the first-run dialog and keeps
        // strip position 1 (IDCord). 1 selects position 6 (JiaShiZ), 2 selects 7, 3 selects 2, and
        // 5 or 6 select 3. Any other value shows the dialog and uses position 1. Every value
        // except 60 also hides the bottom controls.
        int i = getIntent().getIntExtra("localLoad", 60);
        boolean isIdPhoto = useCamera != null && useCamera.equals("证件照");
        // 初始化相机预览、遮罩和标题视图
        Context context = cameraView.getContext();
        // The controller gets the ID-photo flag at construction, before any view is attached.
        CameraController controller = new CameraController(context, isIdPhoto);
        cameraView.cameraControl = controller;
        // Children are added as preview, then mask, then image, then title; by default a ViewGroup
        // draws later children above earlier ones, so the mask covers the preview and the title is
        // on top.
        cameraView.addView(cameraView.displayView = controller.displayView);
        cameraView.addView(cameraView.maskView = new MaskView(context));
        cameraView.addView(cameraView.previewImage = new ImageView(context));
        cameraView.titleLayout = new LinearLayout(context);
        cameraView.titleLayout.setOrientation(LinearLayout.VERTICAL);
        // One layout-params object is used for both the title text and its layout: 25dp tall,
        // width wrapping content, centered.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(25));
        params.gravity = Gravity.CENTER;
        cameraView.titleView = new TextView(context);
        cameraView.titleView.setBackgroundResource(R.drawable.camera_title_bg);
        cameraView.titleView.setAlpha(0.5F);
        cameraView.titleView.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        cameraView.titleLayout.addView(cameraView.titleView, params);
        cameraView.titleView.setGravity(Gravity.CENTER);
        cameraView.titleView.setTextColor(Color.WHITE);
        cameraView.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        cameraView.addView(cameraView.titleLayout, params);
        ((CameraController) cameraView.getCameraControl()).stateListener = cameraStateListener;
        // Sets the starting orientation from the current configuration; onConfigurationChanged
        // updates it later.
        updateCameraOrientation(getResources().getConfiguration());
        int selectedPosition = 1;
        if (useCamera == null) {

            if (i == 60) {
                showFirstTestDialog();
            } else {
                if (i == 1) {
                    selectedPosition = 6;
                } else if (i == 2) {
                    selectedPosition = 7;
                } else if (i == 3) {
                    selectedPosition = 2;
                } else if (i == 5 || i == 6) {
                    selectedPosition = 3;
                } else {
                    showFirstTestDialog();
                    selectedPosition = 1;
                }
                setBottomHidden(true);
            }
            // The literal "null" gives mask 66 while no paper type has been started.
            prepareCapture("null");
        } else {
            // Signature mode hides the strip, the hint and the album button, and uses the SMALL
            // mask (661).
            if (useCamera.equals("文件签名")) {
                paperList.setVisibility(View.GONE);
                findViewById(R.id.study_paper_bottom_tv).setVisibility(View.GONE);
                albumImage.setVisibility(View.GONE);
                prepareCapture("SMALL");
            } else if (useCamera.equals("证件照")) {
                cameraId = 1;
                flashImage.setVisibility(View.INVISIBLE);
                View rotateImage = findViewById(R.id.photo_exchange_img);
                View moreImageView = findViewById(R.id.more_img);
                rotateImage.setVisibility(View.VISIBLE);
                moreImageView.setVisibility(View.VISIBLE);
                moreImageView.setOnClickListener(this);
                rotateImage.setOnClickListener(this);
                paperList.setVisibility(View.GONE);
                findViewById(R.id.study_paper_bottom_tv).setVisibility(View.GONE);
                prepareCapture("Identification");
            }
            setBottomHidden(false);
        }
        // Nine entries, indexes 0 to 8; every selectedPosition chosen above (1, 2, 3, 6, 7) falls
        // inside this range.
        List<PaperItem> list = new ArrayList<>();
        list.add(new PaperItem(R.mipmap.id_cord_face, CardType.IDCordDan, R.mipmap.id_cord_lay));
        list.add(new PaperItem(R.mipmap.id_cord_face_back, CardType.IDCord, R.mipmap.id_cord_back_lay));
        list.add(new PaperItem(R.mipmap.bank_pd, CardType.YingHK, R.mipmap.bank_card_img));
        list.add(new PaperItem(R.mipmap.jyzz, CardType.YingYeZhiZ, R.mipmap.yingye_zhuzheng));
        list.add(new PaperItem(R.mipmap.edit_hukou, CardType.HuKouBen, R.mipmap.edit_hukou_img));
        list.add(new PaperItem(R.mipmap.edit_hz, CardType.HuZhao, R.mipmap.edit_hz_img));
        list.add(new PaperItem(R.mipmap.yyjszzh, CardType.JiaShiZ, R.mipmap.jiazhenzheng_img));
        list.add(new PaperItem(R.mipmap.yczsf, CardType.XinShiZ, R.mipmap.chezai_zheng));
        list.add(new PaperItem(R.mipmap.id_card_and_yinhang_front, CardType.IDCordAndYingHk, R.mipmap.id_jiehang));
        PapersAdapt papersAdapt = new PapersAdapt(this, list, selectedPosition);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paperList.setLayoutManager(layoutManager);
        paperList.setAdapter(papersAdapt);
        paperList.scrollToPosition(selectedPosition);
        papersAdapt.listener = new ResultDispatcher(this, 0);
        // The type picked at start is in force before any tap (the strip is hidden when Home picks it).
        papersAdapt.listener.onPaperSelected(list.get(selectedPosition), Boolean.FALSE);
        // Appends a tappable privacy-policy link to the hint text; LinkMovementMethod makes the
        // span receive taps.
        TextView tv = findViewById(R.id.tvSy);
        String privacy = "《隐私政策》";
        SpannableString spannable = new SpannableString(privacy);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MCameraActivity.this, WebViewActivity.class);
                intent.putExtra("type_key", 1);
                startActivity(intent);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(new SpannableStringBuilder().append(getString(R.string.ziru_sy_hint)).append(spannable));
        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared focus timer so it cannot fire after this screen is gone.
        Timer timer = CameraExecutor.timer;
        if (timer != null) {
            timer.cancel();
            CameraExecutor.timer = null;
        }

    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so only the first layout pass after it is registered
        // starts the animation.
        shootButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        startShootAnimation();
        Log.d("LogUtils", "加载动画");
    }

    @Override
    public void onPause() {
        super.onPause();

        // The camera is released on every pause and reopened in onResume, and the screen no longer
        // stays lit.
        if (cameraView != null) {

            ((CameraController) cameraView.cameraControl).releaseCamera();
            cameraView.setKeepScreenOn(false);
        }
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
            shootButton.clearAnimation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 800 carries the camera permission result. An empty result array, from an
        // interrupted request, is treated as a refusal: a toast is shown and the screen closes.
        if (requestCode == 800) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ((CameraController) cameraView.getCameraControl()).openCamera(true);
            } else {
                String message = getString(R.string.nfnca);
                ToastUtil.showToast(ScannerApp.appContext, message);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation is created before the null check below, so it starts on the first resume
        // too.
        startShootAnimation();
        if (cameraView != null) {
            ((CameraController) cameraView.cameraControl).openCamera(false);
            cameraView.setKeepScreenOn(true);
        }
        if (pulseAnimation != null) {
            pulseAnimation.start();
            shootButton.startAnimation(pulseAnimation);
        }

    }

    public final void startShootAnimation() {
        if (pulseAnimation != null) return;
        // Scales from 1 to 1.2 about the view's center over 500 ms, then reverses; one full pulse
        // takes 1 s and it repeats until cancelled.
        pulseAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(500L);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        // Draws the button on a hardware layer for the repeating scale.
        shootButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * True for seven types; any other value, including null, counts as a single page.
     */
    public final Boolean isMultiPagePaper() {
        return paperType == CardType.IDCord || paperType == CardType.HuZhao
                || paperType == CardType.JiaShiZ || paperType == CardType.HuKouBen
                || paperType == CardType.IDCordAndYingHk || paperType == CardType.XinShiZX2
                || paperType == CardType.XinShiZ;
    }

    /**
     * Special modes always exit. In the normal flow the first press returns from shooting to type
     * picking: controls hidden, hint and strip shown, mask 66. A press while picking exits.
     */
    public final void toggleOrExit() {
        if (useCamera != null) {
            finish();
            return;
        }
        if (((ViewGroup) findViewById(R.id.study_paper_bottom_tv)).getVisibility() == View.VISIBLE) {
            finish();
        } else {
            setBottomHidden(true);
            findViewById(R.id.study_paper_bottom_tv).setVisibility(View.VISIBLE);
            paperList.setVisibility(View.VISIBLE);
            prepareCapture("null");
        }
    }

    /**
     * Hidden means GONE, so the bottom bar takes no layout space.
     */
    public final void setBottomHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        bottomLayout.setVisibility(visibility);
    }


    /**
     * Portrait maps to 0. Landscape maps to 90 for display rotation 0 or 90 degrees, and to 270
     * otherwise. Anything else maps to 0.
     */
    @SuppressLint("SwitchIntDef")
    public final void updateCameraOrientation(Configuration configuration) {
        // Rotation matters only in landscape. For example, landscape at ROTATION_270 gives 270,
        // and landscape at ROTATION_90 gives 90.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int orientation;
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = 0;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                switch (rotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_90:
                        orientation = 90;
                        break;
                    default:
                        orientation = 270;
                        break;
                }
                break;
            default:
                cameraView.setOrientation(0);
                orientation = 0;
                break;
        }
        cameraView.setOrientation(orientation);
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the back text view.
        toggleOrExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCameraOrientation(newConfig);
    }

    /**
     * Used as the capture callback in the shutter path: it carries this screen to the tasks that
     * handle the cut photo.
     */
    public final CameraView.CameraViewCallback cameraCallback = new TakePictureCallback(this);

    /** The shutter path's capture callback; activity is the screen the photo goes back to. */
    public static final class TakePictureCallback implements CameraView.CameraViewCallback {
        public final MCameraActivity activity;

        public TakePictureCallback(MCameraActivity activity) {
            this.activity = activity;
        }
    }

}
