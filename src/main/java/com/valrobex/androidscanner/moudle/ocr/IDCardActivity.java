/*
 * Screen that photographs either side of an ID card, runs OCR on the photo, shows the recognized
 * fields and lets the user copy, translate or export the text. onClick opens CameraActivity with
 * request code 102 and a contentType extra. onActivityResult reads that extra back and calls
 * recognizeCard with "front" or "back". The sink callback fills the views and stores frontText or
 * backText. The copy, translate and menu buttons later read those two fields. l1lIillll1 derives
 * an OCR token from the client's auth type and hands it to a background task, and onDestroy
 * releases the card quality model.
 */
package com.valrobex.androidscanner.moudle.ocr;

import com.valrobex.androidscanner.R;
import payment.util.TextUtil;

import payment.util.ImageStorage;

import ui.task.TaskRunnable;
import ui.task.FileScanUtils;

import app.util.sink.OcrClient;
import app.util.sink.ValueSink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.idcardquality.IDcardQualityProcess;
import com.baidu.ocr.sdk.jni.JniInterface;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.databinding.ActivityIdcardBinding;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.umeng.analytics.MobclickAgent;

import executor.AppExecutors;
import executor.AuthTokenTask;

import app.ocr.request.CardResult;
import app.ocr.request.IdCardRequest;

import errors.ErrorInfo;

import app.callback.ItemClickHandler;
import app.callback.ViewClickHandler;

import app.click.CropTaskRunnable;

import app.feedback.ui.MultiCallbackHub;

import app.menu.click.FileItemClickListener;
import app.menu.click.PdfExportClickListener;
import app.menu.click.ExportMenuListener;
import app.menu.click.OperateMenuClickListener;

import app.util4.ToastUtils;

import java.io.File;
import java.util.Objects;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 身份证
 */
public class IDCardActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Labelled text built from the last front-side result. It stays null until a front recognition
     * completes, so copy, translate and menu actions before that pass null along.
     */
    public String frontText;
    /**
     * Same as frontText but for the back side; it is built only in the non-"front" branch of
     * recognizeCard.
     */
    public String backText;

    @Override
    public BaseViewModel initViewModel() {
        MyApplication application = MyApplication.instance;
        // The view model comes from the shared factory, so ViewModelProviders returns the same
        // OcrDataVM instance for this activity across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(null)).get(OcrDataVM.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // activity_idcard layout
        return R.layout.activity_idcard;
    }

    @Override
    public int initVariableId() {
        // BR id of the view model variable
        return 8;
    }

    @Override
    public void l1lIillll1() {
        OcrClient ocrClient = OcrClient.getInstance(IDCardActivity.this);
        Objects.requireNonNull(ocrClient);
        JniInterface jniInterface = new JniInterface();
        String licenseString;
        if (ocrClient.authType == 1) {
            licenseString = jniInterface.getToken(ocrClient.context);
        } else if (ocrClient.authType == 2) {
            String license = ocrClient.license;
            if (license != null) {
                try {
                    // Flag 0 is Base64.DEFAULT. The decoded bytes and their length go to the
                    // native call together.
                    byte[] decode = Base64.decode(license, 0);
                    licenseString = jniInterface.getTokenFromLicense(ocrClient.context, decode, decode.length);
                } catch (Throwable e) {
                    licenseString = null;
                }
            } else {
                licenseString = null;
            }
        } else {
            licenseString = null;
        }
        // The task is submitted in every branch, including when licenseString is null, so the
        // background task must cope with a missing token.
        AppExecutors.pool.execute(new AuthTokenTask(MultiCallbackHub.TYPE_SIX, licenseString, this));
    }

    @Override
    public void initViewObservable() {
        ((ActivityIdcardBinding) binding).ivBackPhoto.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).ivPhoto.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvBackField5.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvBackField4.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).ivEmblem.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvRemark.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvIssuer.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvBirth.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvValidity.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvIdNumber.setOnClickListener(this);
        ((ActivityIdcardBinding) binding).tvNation.setOnClickListener(this);
    }

    /**
     * Builds an IdCardRequest for the photo at filePath and delivers the outcome through the sink
     * below. Only the exact side "front" takes the front branch, and every other value is handled
     * as the back side.
     */
    public final void recognizeCard(final String side, String filePath) {
        IdCardRequest aim = new IdCardRequest();
        aim.imageFile = new File(filePath);
        aim.idCardSide = side;
        // 设置方向检测
        aim.detectDirection = true;

        // accept receives a successful CardResult, and subscribe receives an ErrorInfo when
        // recognition fails.
        ValueSink sink = new ValueSink() {
            @SuppressLint("WrongConstant")
            @Override
            public void accept(Object o) {
                CardResult result = (CardResult) o;
                // A null result is ignored entirely, including the dialog dismissal.
                if (null != result) {
                    IDCardActivity.this.dismissDialog();
                    if (!"".equals(result)) {
                        // Empty fallback written into any view whose field is missing from the
                        // result, so stale text from an earlier scan is overwritten.
                        String text = "";
                        if (side.equals("front")) {
                            ((ActivityIdcardBinding) binding).ivBackPhoto.setVisibility(View.GONE);
                            ((ActivityIdcardBinding) binding).layoutBack.setVisibility(View.VISIBLE);
                            if (result.name != null) {
                                ((ActivityIdcardBinding) binding).tvBackField3.setText(result.name.text);
                            } else {
                                ((ActivityIdcardBinding) binding).tvBackField3.setText(text);
                            }
                            if (result.gender != null) {
                                ((ActivityIdcardBinding) binding).tvBackField1.setText(result.gender.text);
                            } else {
                                ((ActivityIdcardBinding) binding).tvBackField1.setText(text);
                            }
                            if (result.address != null) {
                                ((ActivityIdcardBinding) binding).tvName.setText(result.address.text);
                            } else {
                                ((ActivityIdcardBinding) binding).tvName.setText(text);
                            }
                            if (result.idNumber != null) {
                                ((ActivityIdcardBinding) binding).tvBackField2.setText(result.idNumber.text);
                            } else {
                                ((ActivityIdcardBinding) binding).tvBackField2.setText(text);
                            }

                            // Chains appendViewText calls. Each call gets a view, the builder
                            // returned by the previous call, the shared buffer, a newline and the
                            // next label. The label order is name, gender, address, then ID
                            // number, and the ID number text and a trailing newline are appended
                            // to the final builder.
                            StringBuffer sb = new StringBuffer();
                            StringBuilder nameLine = TextUtil.newBuilder("姓名:");
                            StringBuilder genderLine = FileScanUtils.appendViewText(((ActivityIdcardBinding) binding).tvBackField3, nameLine, sb, "\n", "性别:");
                            StringBuilder addressLine = FileScanUtils.appendViewText(((ActivityIdcardBinding) binding).tvBackField1, genderLine, sb, "\n", "地址:");
                            sb.append(FileScanUtils.appendViewText(((ActivityIdcardBinding) binding).tvName, addressLine, sb, "\n", "身份证号:").append(((ActivityIdcardBinding) binding).tvBackField2.getText()).toString()).append("\n");
                            // Saved for the front copy, translate and menu buttons.
                            frontText = sb.toString();
                        } else {
                            ((ActivityIdcardBinding) binding).ivPhoto.setVisibility(View.GONE);
                            ((ActivityIdcardBinding) binding).layoutFront.setVisibility(View.VISIBLE);
                            ((ActivityIdcardBinding) binding).tvGender.setText(result.issuingAuthority == null ? "" : result.issuingAuthority.text);
                            ((ActivityIdcardBinding) binding).tvAddress.setText(result.signDate != null ? result.signDate.text + "-" + (result.expiryDate == null ? "" : result.expiryDate.text) : "");

                            // Builds two labelled lines: issuing authority taken from tvGender,
                            // then validity taken from tvAddress.
                            StringBuffer sb = new StringBuffer();
                            StringBuilder issuerLine = TextUtil.newBuilder("发证机关:");
                            sb.append(FileScanUtils.appendViewText(((ActivityIdcardBinding) binding).tvGender, issuerLine, sb, "\n", "有效日期:").append(((ActivityIdcardBinding) binding).tvAddress.getText()).toString()).append("\n");
                            backText = sb.toString();
                        }
                    } else {
                        runOnUiThread(new TaskRunnable(this, 17));
                        IDCardActivity.this.dismissDialog();
                    }
                }
            }

            @Override
            public void subscribe(ErrorInfo cardArraySimplifiedInfo) {
                //识别失败
                IDCardActivity.this.dismissDialog();
                // The error is reported on the UI thread through CropTaskRunnable after the
                // progress dialog is closed.
                runOnUiThread(new CropTaskRunnable(cardArraySimplifiedInfo, 14));
            }
        };

        // The request is sent through the shared client instance, the same one used for the token
        // in l1lIillll1.
        OcrClient.getInstance(IDCardActivity.this).recognizeIdCard(aim, sink);
    }


    // 身份证正反面回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both camera launches use request code 102, so the contentType extra is the only thing
        // that tells front from back.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {

            // The progress dialog is dismissed only from the sink callbacks inside recognizeCard.
            showDialog("识别中");

            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // Obtained the same way as the outputFilePath handed to the camera in onClick, so
                // recognition reads the image the camera was told to write.
                String filePath = ImageStorage.getImageFile(getApplicationContext()).getAbsolutePath();

                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeCard("back", filePath);
                    }
                }
            }

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        Intent intent = null;
        Bundle b = null;
        switch (v.getId()) {
            case R.id.front_image: // 身份证正面
            case R.id.front_scan_text:
                // The camera screen receives the output path and the contentType. onActivityResult
                // later reads the contentType back from the returned intent.
                intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        ImageStorage.getImageFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, 102);
                break;

            case R.id.back_side_image: // 身份证反面
            case R.id.back_side_scan_text:
                intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        ImageStorage.getImageFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, 102);
                break;
            case R.id.translate_front_button:
                // TranslateActivity receives the front text under the "content" key.
                b = new Bundle();
                b.putString("content", frontText);
                startActivity(TranslateActivity.class, b);
                break;
            // Opens the operations menu for the front text, with the option row hidden. Items 1
            // and 7 share ExportMenuListener and items 2 and 5 share OperateMenuClickListener,
            // each pair told apart by the mode argument 0 or 1. layoutBack is passed because that
            // layout shows the front fields.
            case R.id.menu_front_button: {
                OperateMenuDialog dialog = new OperateMenuDialog(this);
                String text = frontText;
                LinearLayout layout = ((ActivityIdcardBinding) binding).layoutBack;
                dialog.layoutOption.setVisibility(View.GONE);
                dialog.menuItem1.setOnClickListener(new ExportMenuListener(dialog, text, 0));
                dialog.menuItem2.setOnClickListener(new OperateMenuClickListener(dialog, text, 0));
                dialog.menuItem3.setOnClickListener(new FileItemClickListener(dialog, layout, text, 0));
                dialog.menuItem4.setOnClickListener(new PdfExportClickListener(dialog, layout, null, text));
                dialog.menuItem5.setOnClickListener(new OperateMenuClickListener(dialog, text, 1));
                dialog.menuItem6.setOnClickListener(new ViewClickHandler(dialog, text, 7));
                dialog.menuItem7.setOnClickListener(new ExportMenuListener(dialog, text, 1));
                dialog.menuItem8.setOnClickListener(new ItemClickHandler(dialog, layout, text, 1));
                dialog.show();
                break;
            }
            case R.id.copy_front_button:
                // Puts the front text on the system clipboard as plain text and confirms with a
                // long toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", frontText));
                ToastUtils.showToast("已复制成功", Toast.LENGTH_LONG);
                break;
            case R.id.translate_button:
                b = new Bundle();
                b.putString("content", backText);
                startActivity(TranslateActivity.class, b);
                break;
            // Mirror of the front menu. It uses backText and layoutFront, the layout where
            // back-side fields are shown.
            case R.id.menu_button: {
                OperateMenuDialog dialog = new OperateMenuDialog(this);
                String text = backText;
                LinearLayout layout = ((ActivityIdcardBinding) binding).layoutFront;
                dialog.layoutOption.setVisibility(View.GONE);
                dialog.menuItem1.setOnClickListener(new ExportMenuListener(dialog, text, 0));
                dialog.menuItem2.setOnClickListener(new OperateMenuClickListener(dialog, text, 0));
                dialog.menuItem3.setOnClickListener(new FileItemClickListener(dialog, layout, text, 0));
                dialog.menuItem4.setOnClickListener(new PdfExportClickListener(dialog, layout, null, text));
                dialog.menuItem5.setOnClickListener(new OperateMenuClickListener(dialog, text, 1));
                dialog.menuItem6.setOnClickListener(new ViewClickHandler(dialog, text, 7));
                dialog.menuItem7.setOnClickListener(new ExportMenuListener(dialog, text, 1));
                dialog.menuItem8.setOnClickListener(new ItemClickHandler(dialog, layout, text, 1));
                dialog.show();
                break;
            }
            case R.id.copy_button:
                // Reuses the cmb variable declared in the front copy case, since all cases share
                // one switch scope.
                cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", backText));
                ToastUtils.showToast("已复制成功", Toast.LENGTH_LONG);
                break;
            case R.id.back_button:
                finish();
                break;



            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Releases the card quality model before the base class tears the activity down.
        IDcardQualityProcess.getInstance().releaseModel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the lifecycle so each visible
        // period is counted as one session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
