/*
 * Routes clicks from many screens, adapters and dialogs through one listener class: each instance
 * carries an integer selector and two untyped objects, and onClick casts those objects to the
 * types its branch expects. Depending on the branch, it updates option selection on image screens,
 * snapshots an edited image, forwards an item to a callback, copies or exports dialog text, shares
 * a spreadsheet, reopens a saved file in its matching screen, asks for confirmation on the VIP
 * screen or hands off to a PDF tool. All three fields are final, so an instance holds no changing
 * state and can serve repeated clicks. The caller must pair each kind with matching object types,
 * because a mismatch only surfaces as a cast failure when the click happens.
 */
package app.callback;

import com.valrobex.androidscanner.R;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import database.DiscernFileBean;
import app.bitmap.model.BitmapItem;
import app.cardtype.CardType;
import app.listeners.DialogActionListener;
import model.PdfSource;
import app.scanner.ScannerApp;
import app.files.FileUtils2;
import navigation.DensityUtils;
import app.util4.ToastUtils;

import com.cx.tool.activity.EnhanceResultActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.activity.ImageBeWordActivity;
import com.cx.tool.activity.ImageEnhanceActivity;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.activity.scan.PapersScannerActivity;
import com.cx.tool.adapt.ConversionPdfAdapt;
import com.cx.tool.adapt.scan.FileScanAdapt;
import com.cx.tool.databinding.ActivityEnhanceResultBinding;
import com.cx.tool.databinding.ActivityImageEnhanceBinding;
import com.cx.tool.databinding.ActivityPhotoAddTextBinding;
import com.cx.tool.view.ImageAddTextView;
import com.valrobex.androidscanner.ad.AgreementDialog;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.common.view.OperateTxtMenuDialog;
import com.valrobex.androidscanner.databinding.ActivityNewVipBinding;
import com.valrobex.androidscanner.databinding.ActivityTableDiscernBinding;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;
import com.valrobex.androidscanner.moudle.main.NewFileListAdapt;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.viewmodel.CameraViewModel;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shared click listener; {@code kind} selects which screen's handler runs
 * with the given {@code target} and {@code payload}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 12 each have their own case, and any other value,
     * negative or larger, falls to the default banner-click handling.
     */
    public final int kind;
    /**
     * First context object, whose expected type depends on kind: for example an activity for 0, 2,
     * 9, 11 and 12, an adapter for 3, 4 and 10, a dialog for 6 to 8, and a BannerAdapter instance
     * for the default branch.
     */
    public final Object target;
    /**
     * Second object, usually the data or binding the branch acts on; for kind 1 the roles swap,
     * with the binding as target and the activity here, and for the default branch it must be a
     * RecyclerView.ViewHolder.
     */
    public final Object payload;

    /**
     * Parameters come in the order target, payload, kind, not the field order; nothing is checked
     * here, so a wrong type only shows when onClick casts it.
     */
    public ClickDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The clicked view is ignored; every branch works only from the three fields, and each case
     * ends in a break, so exactly one branch runs per click.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                EnhanceResultActivity activity = (EnhanceResultActivity) target;
                ActivityEnhanceResultBinding binding = (ActivityEnhanceResultBinding) payload;
                // Selection is cleared before the tab is marked, so the clearing step cannot undo
                // the selection set on the next line; the compare image pair is then handed to
                // switchImages.
                activity.clearSelected();
                binding.optionTab.setSelected(true);
                activity.switchImages(R.mipmap.enhance_compare_on, R.mipmap.enhance_compare_off);
                break;
            }
            case 1: {
                ActivityPhotoAddTextBinding binding = (ActivityPhotoAddTextBinding) target;
                ImageAddTextActivity activity = (ImageAddTextActivity) payload;
                // Edit state is cleared before drawing, so the snapshot below captures the view
                // after that reset.
                binding.addTextView.clearEditState();
                ImageAddTextView textView = binding.addTextView;
                // The bitmap takes the view's current size; a view not yet laid out has width or
                // height 0, and createBitmap then throws IllegalArgumentException.
                Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // White is painted first so transparent pixels of the view come out white in the
                // ARGB_8888 bitmap instead of staying transparent.
                canvas.drawColor(Color.WHITE);
                textView.draw(canvas);
                // The view's buffer bitmap, when present, is drawn last at the top-left corner
                // with the view's own paint, so it lies over what draw produced; a null buffer
                // leaves just the plain view drawing.
                Bitmap buffer = textView.buffer;
                if (buffer != null) {
                    canvas.drawBitmap(buffer, 0f, 0f, textView.bitmapPaint);
                }
                // The composed bitmap is wrapped in a SaveTextBitmapTask and the activity in a
                // FinishWithResultAction; loadData receives both, in that order, and decides when
                // each runs.
                activity.loadData(
                    new SaveTextBitmapTask(bitmap, activity), new FinishWithResultAction(activity)
                );
                break;
            }
            case 2: {
                ImageEnhanceActivity activity = (ImageEnhanceActivity) target;
                ActivityImageEnhanceBinding binding = (ActivityImageEnhanceBinding) payload;
                activity.clearSelected();
                // Same order as kind 0: clear first, then record option 2 on the activity and mark
                // the tab, so the clearing cannot reset either.
                activity.selectedOption = 2;
                binding.optionTab.setSelected(true);
                break;
            }
            case 3: {
                ConversionPdfAdapt adapter = (ConversionPdfAdapt) target;
                PdfSource source = (PdfSource) payload;
                // The adapter's listener is optional: when it is null the click does nothing,
                // otherwise the item's PdfSource is passed to it.
                Function1<? super PdfSource, Unit> function = adapter.itemClickListener;
                if (function != null) {
                    function.invoke(source);
                }
                break;
            }
            case 4: {
                // The adapter's listener is cast to FileScannerActivity, so this branch works only
                // when that activity is the registered listener, and any other listener type
                // throws ClassCastException; the call passes false plus the item's name.
                FileScanAdapt adapter = (FileScanAdapt) target;
                BitmapItem item = (BitmapItem) payload;
                ((FileScannerActivity) adapter.listener).onScanResult(Boolean.FALSE, item.name);
                break;
            }
            case 5: {
                // Unchecked cast: the stored function is invoked with the dialog as its only
                // argument, and the branch does nothing else.
                Function1<AgreementDialog, Unit> function = (Function1<AgreementDialog, Unit>) target;
                AgreementDialog dialog = (AgreementDialog) payload;
                function.invoke(dialog);
                break;
            }
            case 6: {
                OperateMenuDialog dialog = (OperateMenuDialog) target;
                OperateMenuDialog.MenuListener listener = (OperateMenuDialog.MenuListener) payload;
                // The listener hears item 2 while the dialog is still showing; the dialog closes
                // only after the callback returns.
                listener.onItemSelected(2);
                dialog.dismiss();
                dialog.cancel();
                break;
            }
            case 7: {
                OperateTxtMenuDialog dialog = (OperateTxtMenuDialog) target;
                FileBean bean = (FileBean) payload;
                // The clipboard comes from the dialog's context; setPrimaryClip replaces whatever
                // clip was there with the bean's file content as plain text.
                Object systemService = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Label", bean.getFileContent()));
                ToastUtils.showToast("已复制成功", Toast.LENGTH_LONG);
                dialog.dismiss();
                dialog.cancel();
                break;
            }
            case 8: {
                OperateTxtMenuDialog dialog = (OperateTxtMenuDialog) target;
                String text = (String) payload;
                // The name is the current time in the dialog's own dateFormat plus .txt, joined to
                // FileUtils2.saveDir with the platform separator, giving saveDir + "/" + formatted
                // time + ".txt" on Android.
                String fileName = dialog.dateFormat.format(new Date()) + ".txt";
                String path = FileUtils2.saveDir + File.separator + fileName;
                Log.d("OperateMenuDialog", "importTxt: " + path);
                // Only a RuntimeException from writeText is caught: the failure toast shows, and
                // the break leaves the dialog open and skips the success toast and dismissal.
                try {
                    FileUtils2.writeText(text, path);
                } catch (RuntimeException e) {
                    ToastUtils.showToast("导出Txt失败", Toast.LENGTH_LONG);
                    break;
                }
                // Reached only when writeText returned normally; the success toast uses the
                // dialog's context.
                Toast.makeText(dialog.context, "已导出到Txt内部存储/Acme-file/save", 2000).show();
                dialog.dismiss();
                dialog.cancel();
                break;
            }
            case 9: {
                TableDiscernActivity activity = (TableDiscernActivity) target;
                ActivityTableDiscernBinding binding = (ActivityTableDiscernBinding) payload;
                // Sharing needs a non-empty localPath; with an empty path nothing is shared, but
                // the share panel is still hidden below.
                if (activity.localPath.length() > 0) {
                    Context context = activity.getActivity();
                    String localPath = activity.localPath;
                    if (localPath != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // FileProvider turns the local file into a content URI under the authority
                        // package name plus ".fileprovider"; that authority must match a provider
                        // the app declares, and a file outside its configured paths makes
                        // getUriForFile throw IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(
                            context,
                            Intrinsics.stringPlus(context.getPackageName(), ".fileprovider"),
                            new File(localPath)
                        );
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The spreadsheet MIME type limits which apps the chooser offers.
                        intent.setType("application/vnd.ms-excel");
                        // createChooser makes the system list the matching apps on each share
                        // instead of using a remembered default.
                        context.startActivity(Intent.createChooser(intent, "Share"));
                    }
                }
                // Runs whatever the share check decided, so the share panel closes on every click.
                binding.shareLayout.setVisibility(View.GONE);
                break;
            }
            case 10: {
                NewFileListAdapt adapter = (NewFileListAdapt) target;
                DiscernFileBean dataBean = (DiscernFileBean) payload;
                // Saved-file list item: one intent and one bundle are filled across the steps
                // below and started only at the end.
                Context context2 = adapter.context;
                Intent intent2 = new Intent();
                intent2.putExtra("localLoad", "KEY");
                Bundle bundle = new Bundle();
                // The id is read as a Number and stored as a long, so a null id throws
                // NullPointerException here before anything starts; id, fileName and filePath go
                // into the bundle whichever screen is chosen.
                Number id = dataBean.id;
                bundle.putLong("id", id.longValue());
                bundle.putString("fileName", dataBean.fileName);
                bundle.putString("filePath", dataBean.filePath);
                Log.i("LogUtils:", Intrinsics.stringPlus("putString：", dataBean.filePath));
                // Set the camera's take mode from the file's stored take type
                CardType cardType = CardType.DuoZhangTake;
                // Only the three listed keys touch the camera state; any other value, including
                // null, leaves CameraViewModel's run state as it was. Example: "danZ_WD" sets
                // DanZhangTake, while "duoZ_WD" keeps the initial DuoZhangTake.
                String takeKey = dataBean.discernType;
                if (Intrinsics.areEqual(takeKey, "duoZ_WD")) {
                    CameraViewModel.instance.setRunState(cardType);
                } else if (Intrinsics.areEqual(takeKey, "danZ_WD")) {
                    cardType = CardType.DanZhangTake;
                    CameraViewModel.instance.setRunState(cardType);
                } else if (Intrinsics.areEqual(takeKey, "shouX")) {
                    cardType = CardType.ShouXieTake;
                    CameraViewModel.instance.setRunState(cardType);
                }
                // Choose the screen that opens the file by its use type
                String type = dataBean.useType;
                // A null use type skips the switch entirely and leaves the target class to the
                // check after it.
                if (type != null) {
                    // Each case compares the hash code first and then confirms with equals, so a
                    // different string that shares a hash sets nothing; a type matching no case
                    // leaves the intent without a class unless the check after the switch sets
                    // one.
                    switch (type.hashCode()) {
                        case -1154369747:
                            if (type.equals("图片转Word")) {
                                intent2.setClass(context2, ImageBeWordActivity.class);
                            }
                            break;
                        case -966795391:
                            if (type.equals("整条烟计数")) {
                                // Counting records reopen RecognitionResultActivity with the
                                // stored path, recognition data and use type as extras;
                                // show_save_key is false for every counting type, and only
                                // oval_key changes from type to type, false here.
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case -208768201:
                            if (type.equals("椭圆管计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                // Same extras as the other counting types, but with oval_key true.
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 29466265:
                            if (type.equals("猪计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 553814129:
                            if (type.equals("汉字数计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 664248088:
                            if (type.equals("原木计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 666621093:
                            if (type.equals("螺丝螺母计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 794530131:
                            if (type.equals("文件扫描")) {
                                intent2.setClass(context2, FileScannerActivity.class);
                            }
                            break;
                        case 797899221:
                            if (type.equals("文字识别")) {
                                // This type sends its stored recognition data and lineHe through
                                // the bundle rather than as direct extras, so they arrive only
                                // because the bundle is attached after the switch.
                                intent2.setClass(context2, NewWordDiscernActivity.class);
                                bundle.putString("fileData", dataBean.discernData);
                                bundle.putString("lineHe", dataBean.lineHe);
                            }
                            break;
                        case 802299582:
                            if (type.equals("方木计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 807336183:
                            if (type.equals("方管计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 888658886:
                            if (type.equals("焊条计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 931700154:
                            if (type.equals("盘扣计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 969365588:
                            if (type.equals("竹签计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 991907765:
                            if (type.equals("纽扣计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 1006005635:
                            if (type.equals("胶囊计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 1022754904:
                            if (type.equals("药丸计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 1067075321:
                            if (type.equals("表格识别")) {
                                // Table records set only the target class; the screen gets the id,
                                // name and path from the bundle.
                                intent2.setClass(context2, TableDiscernActivity.class);
                            }
                            break;
                        case 1086064857:
                            // This case sets nothing itself; the same type is handled after the
                            // switch.
                            if (type.equals("证件扫描")) {
                            }
                            break;
                        case 1091722272:
                            if (type.equals("老照片修复")) {
                                // Enhance records reopen EnhanceResultActivity with
                                // EnhanceResultKey set to LOCAL, plus the bundle's id, name and
                                // path.
                                intent2.setClass(context2, EnhanceResultActivity.class);
                                intent2.putExtra("EnhanceResultKey", "LOCAL");
                            }
                            break;
                        case 1119204708:
                            if (type.equals("轮扣计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", false);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 1165013656:
                            if (type.equals("钢筋计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 1165096302:
                            if (type.equals("钢管计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 1548045296:
                            if (type.equals("布料卷计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                        case 2139564821:
                            if (type.equals("彩虹糖计数")) {
                                intent2.setClass(context2, RecognitionResultActivity.class);
                                intent2.putExtra("path_key", dataBean.filePath);
                                intent2.putExtra("result_key", dataBean.discernData);
                                intent2.putExtra("type_key", dataBean.useType);
                                intent2.putExtra("oval_key", true);
                                intent2.putExtra("show_save_key", false);
                            }
                            break;
                    }
                }
                String useType = dataBean.useType;
                // Case-sensitive comparison (ignoreCase false) that also accepts a null use type;
                // for the type left empty in the switch it sets PapersScannerActivity and records
                // the type in the bundle.
                if (StringsKt.equals(useType, "证件扫描", false)) {
                    intent2.setClass(context2, PapersScannerActivity.class);
                    bundle.putString("PapersTypeKey", dataBean.useType);
                }
                // Intent.putExtras copies the bundle's entries as they are now, so every bundle
                // write has to happen before this line to reach the started screen.
                intent2.putExtras(bundle);
                // The screen is started from the adapter's context, not from an activity held
                // here.
                context2.startActivity(intent2);
                break;
            }
            case 11: {
                NewVipActivity activity = (NewVipActivity) target;
                ActivityNewVipBinding binding = (ActivityNewVipBinding) payload;
                // Only shows the confirmation: the real work waits for the positive button,
                // handled by DialogActionListener with the binding, the activity and code 1, while
                // the negative button uses the shared VIP_DISMISS listener.
                new AlertDialog.Builder(activity)
                    .setMessage("确定要解除支付宝的签约吗？")
                    .setTitle("提示")
                    .setPositiveButton("确定", new DialogActionListener(binding, activity, 1))
                    .setNegativeButton("取消", DialogButtonClickListener.VIP_DISMISS)
                    .show();
                break;
            }
            case 12: {
                SaveSucceedActivity activity = (SaveSucceedActivity) target;
                String fileName = (String) payload;
                // The file path travels through the static ScannerApp.pendingText, not through the
                // intent; it is set before the next screen starts, and only the file name and the
                // tool key go as extras.
                ScannerApp.pendingText = activity.filePath;
                // The target activity class is read from DensityUtils.imageToPdfActivity, so this
                // launch depends on that field holding a class.
                Intent intent = new Intent(activity, DensityUtils.imageToPdfActivity);
                intent.putExtra("FileNameKey", fileName);
                intent.putExtra("PDF_TOOL_KEY", "PDF签名");
                activity.startActivity(intent);
                // The save screen finishes right after starting the next one, so going back does
                // not return to it.
                activity.finish();
                break;
            }
            default:
                // Every kind without its own case goes here with a BannerAdapter and a view holder
                // as target and payload.
                // As BannerAdapter's own item click: the item's data and real position go to the
                // banner listener, which the adapter keeps private.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                try {
                    // The field is looked up on BannerAdapter itself rather than on the target's
                    // class, because getDeclaredField only sees fields declared by that exact
                    // class; this way it is still found when the target is a subclass.
                    Field listenerField = BannerAdapter.class.getDeclaredField("mOnBannerListener");
                    listenerField.setAccessible(true);
                    // Field.get needs the target to be a BannerAdapter instance; otherwise it
                    // throws IllegalArgumentException, which the catch below does not cover.
                    OnBannerListener listener = (OnBannerListener) listenerField.get(target);
                    // With no banner listener registered, the click is dropped without any effect.
                    if (listener != null) {
                        // The data and real position come from tags the adapter stored on the item
                        // view; the Integer cast fails if the position tag holds another type.
                        listener.OnBannerClick(holder.itemView.getTag(com.youth.banner.R.id.banner_data_key),
                            (Integer) holder.itemView.getTag(com.youth.banner.R.id.banner_pos_key));
                    }
                } catch (ReflectiveOperationException e) {
                    // A missing or inaccessible field is rethrown unchecked, so a banner library
                    // without that private field crashes on the first banner click instead of
                    // ignoring it.
                    throw new IllegalStateException(e);
                }
                break;
        }
    }
}
