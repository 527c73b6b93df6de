/*
 * A single listener class multiplexes twelve behaviours keyed by kind: cases 0 to 10 and a
 * default. target and extra are untyped and cast per branch, so whoever constructs it must pass
 * the pair its kind expects, in the right order; a mismatch fails with ClassCastException only
 * when clicked. Branches cover returning a picked colour, recolouring a preview, switching result
 * tabs, queuing save tasks, flattening a drawing to a bitmap, toggling a text editor, exporting
 * text to a .txt file with a record, forwarding menu choices, handing a path to a PDF screen, and
 * renaming a file or creating a folder from an EditText.
 */
package app.callback;

import com.valrobex.androidscanner.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cx.tool.activity.ColorPickerActivity;
import com.cx.tool.activity.CreateIndentPhotoActivity;
import com.cx.tool.activity.EnhanceResultActivity;
import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.activity.ImageEnhanceActivity;
import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.databinding.ActivityAddTextBinding;
import com.cx.tool.databinding.ActivityColorPackerBinding;
import com.cx.tool.databinding.ActivityCreateIdentificationBinding;
import com.cx.tool.databinding.ActivityEnhanceResultBinding;
import com.cx.tool.databinding.ActivityImageEnhanceBinding;
import com.cx.tool.databinding.ActivityPhotoAddTextBinding;
import com.cx.tool.view.PaletteView;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.common.view.OperateTxtMenuDialog;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.dialog.FileEditDialog;
import app.base.core.model.FileInfo;

import database.DiscernFileBean;
import app.files.FileUtils2;
import app.path.DocumentManager;
import app.scanner.ScannerApp;
import app.util.ToastUtil;
import navigation.DensityUtils;

import java.io.File;
import java.util.Date;
import java.util.Objects;
import util.AppUtils;
import kotlin.text.StringsKt;

public final class ViewClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The order of target and extra differs by kind: kind 0 takes the binding first, while kind 2
     * takes the activity first.
     */
    public ViewClickHandler(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ActivityColorPackerBinding binding = (ActivityColorPackerBinding) target;
                ColorPickerActivity activity = (ColorPickerActivity) extra;
                int colorPicker = ColorPickerActivity.REQUEST_CODE;

                String nowColor = binding.colorPicker.getNowColor();
                // With a null colour the activity is not finished, so the user can try again;
                // otherwise it returns result code 2 with the string under "colorPickerKey".
                if (nowColor != null) {
                    Intent intent = new Intent();
                    intent.putExtra("colorPickerKey", nowColor);
                    activity.setResult(2, intent);
                    activity.finish();
                } else {
                    AppUtils.showToast(binding, "获取失败");
                }
                break;
            case 1:
                ActivityCreateIdentificationBinding binding1 = (ActivityCreateIdentificationBinding) target;
                CreateIndentPhotoActivity activity1 = (CreateIndentPhotoActivity) extra;
                int createPhoto = CreateIndentPhotoActivity.REQUEST_CODE;
                // Entry 1 of colorBg; IndentPhotoClickListener's kind 1 uses entry 2 on the same
                // preview.
                binding1.preview.setBackgroundColor(activity1.colorBg.get(1));
                break;
            case 2:
                EnhanceResultActivity activity2 = (EnhanceResultActivity) target;
                ActivityEnhanceResultBinding binding2 = (ActivityEnhanceResultBinding) extra;
                int resultPhoto = EnhanceResultActivity.REQUEST_CODE;
                activity2.refreshView();
                binding2.tabView.setSelected(true);
                activity2.overrideTransition(R.mipmap.tab_result_selected, R.mipmap.tab_unselected);
                break;
            case 3:
                EnhanceResultActivity activity3 = (EnhanceResultActivity) target;
                Bitmap bmpBean = (Bitmap) extra;
                int resultPhotoSave = EnhanceResultActivity.REQUEST_CODE;
                // The four actions go to runTasks in this order, and only EnhanceBitmapAction
                // receives the bitmap.
                activity3.runTasks(new EnhanceResultUpdateTask(activity3), new EnhanceBitmapAction(activity3, bmpBean), new FinishEnhanceResultAction(activity3), new EnhanceResultSaveTask(activity3));
                break;
            case 4:
                ActivityAddTextBinding binding3 = (ActivityAddTextBinding) target;
                ImageAddLabelActivity activity4 = (ImageAddLabelActivity) extra;
                int addLabelSave = ImageAddLabelActivity.REQUEST_CODE;
                Bitmap viewBmp;
                PaletteView view = binding3.paletteView;
                // The bitmap takes the palette's current size; if the view has not been laid out,
                // a width or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
                viewBmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(viewBmp);
                // The white fill comes first, so transparent parts of the view come out white. The
                // view then draws itself, and bufferBitmap is drawn last at the origin with the
                // view's paint, so its strokes sit on top.
                canvas.drawColor(Color.WHITE);
                view.draw(canvas);
                Bitmap bufferBitmap = view.bufferBitmap;
                if (bufferBitmap != null) {
                    canvas.drawBitmap(bufferBitmap, 0.0f, 0.0f, view.paint);
                }
                // The composited bitmap is handed to SaveBitmapTask, and FinishImageAddLabelAction
                // is passed alongside it.
                activity4.runSave(new SaveBitmapTask(viewBmp, activity4), new FinishImageAddLabelAction(activity4));
                break;
            case 5:
                ImageAddTextActivity activity5 = (ImageAddTextActivity) target;
                ActivityPhotoAddTextBinding binding4 = (ActivityPhotoAddTextBinding) extra;
                int i = ImageAddTextActivity.DEFAULT_INDEX;
                int height = activity5.getWindow().getDecorView().getHeight();
                Rect rect = new Rect();
                activity5.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Despite its name this is two thirds of the decor height. For example, a height
                // of 1800 gives 1200: a visible bottom of 1000 makes z true and leaves edit mode,
                // while a bottom of 1800 shows editLayout, hides inputLayout and hides the
                // keyboard.
                int statusBarHeight = height * 2 / 3;
                boolean z = statusBarHeight > rect.bottom;
                if (z) {
                    activity5.setEditMode(false);
                } else {
                    LinearLayout editLayout = activity5.getBinding().editLayout;
                    activity5.showViews(editLayout);
                    LinearLayout inputLayout = activity5.getBinding().inputLayout;
                    MBaseActivity.hideViews(activity5, new View[]{inputLayout}, false, 2, null);
                    ToastUtil.hideKeyboard(binding4.editText);
                }
                break;
            case 6:
                ImageEnhanceActivity activity6 = (ImageEnhanceActivity) target;
                ActivityImageEnhanceBinding binding5 = (ActivityImageEnhanceBinding) extra;
                int IMG_ENHANCE = ImageEnhanceActivity.REQUEST_CODE;
                activity6.resetEnhance();
                // The enhancement is reset before the option is set to 1, and the tab is selected
                // last.
                activity6.selectedOption = 1;
                binding5.tabView.setSelected(true);
                break;
            case 7:
                OperateMenuDialog dialog = (OperateMenuDialog) target;
                String content = (String) extra;
                int defaultValue = OperateMenuDialog.defaultValue;
                // One timestamp names the .txt file and fills createTime, so both strings match.
                Long currentTime = System.currentTimeMillis();
                String fileName = dialog.dateFormat.format(new Date(currentTime)) + ".txt";
                String filePath = FileUtils2.documentsDir + File.separator + fileName;
                Log.d("OperateMenuDialog", "setItem: " + filePath);
                try {
                    FileUtils2.writeFile(content, filePath);
                } catch (RuntimeException e) {
                    app.util4.ToastUtils.showToast("导出Txt失败", Toast.LENGTH_LONG);
                    break;
                }
                FileBean fileBean = new FileBean();
                fileBean.setFileContent(content);
                fileBean.setFileName(fileName);
                fileBean.setFilePath(filePath);
                fileBean.setCreateTime(dialog.dateFormat.format(new Date(currentTime)));
                // Type 1 marks a Txt record, and the PDF export in ItemClickHandler uses 3.
                fileBean.setType(1);
                // The record is inserted only after writeFile returns, so every inserted FileBean
                // points at a file that was written.
                dialog.listener.insertEntity(fileBean);
                File file = new File(filePath);
                FileUtils2.scanFile(dialog.context, file);
                dialog.dismiss();
                dialog.cancel();
                break;
            case 8:
                OperateMenuDialog dialog2 = (OperateMenuDialog) target;
                OperateMenuDialog.MenuListener listener = (OperateMenuDialog.MenuListener) extra;
                int DEFAULT = OperateMenuDialog.defaultValue;
                // The listener hears choice 1 before the dialog closes.
                listener.onItemSelected(1);
                dialog2.dismiss();
                dialog2.cancel();
                break;

            case 9:
                OperateTxtMenuDialog dialog3 = (OperateTxtMenuDialog) target;
                FileBean fileBean1 = (FileBean) extra;
                int txt = OperateTxtMenuDialog.defaultValue;
                String fileContent = fileBean1.getFileContent();
                // Nothing is saved here. This only attaches a DialogListener built from the file's
                // content and 8 (the Txt export), so the work happens on a later click of menuItem1.
                dialog3.menuItem1.setOnClickListener(new ClickDispatcher(dialog3, fileContent, 8));
                break;

            case 10:
                SaveSucceedActivity activity7 = (SaveSucceedActivity) target;
                String fileName1 = (String) extra;
                String name = SaveSucceedActivity.state;
                // The path goes through this shared static rather than the intent, which carries
                // only the file name.
                ScannerApp.pendingText = activity7.filePath;
                Intent intent = new Intent(activity7, DensityUtils.imageToPdfActivity);
                intent.putExtra("FileNameKey", fileName1);
                activity7.startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack.
                activity7.finish();
                break;

            default:
                EditText view1 = (EditText) target;
                FileEditDialog dialog1 = (FileEditDialog) extra;
                int property = FileEditDialog.EDIT_FLAG;
                FileInfo discernFileBean;
                String fileName2 = view1.getText().toString();
                // With an empty name nothing happens and the dialog stays open.
                boolean z1 = fileName2.length() == 0;
                if (!z1) {
                    // Only "updateName" takes the rename path. Any other action value, including
                    // null, creates a directory.
                    if (Objects.equals(dialog1.action, "updateName")) {
                        String str = dialog1.filePath;
                        // With a null filePath, no callback runs, but the dialog is still
                        // dismissed.
                        if (str != null) {
                            // Searches backward from the last character; with no "/" it returns
                            // -1, so the prefix below is empty and the new path is just the typed
                            // name.
                            int lastBackslashIndex = StringsKt.lastIndexOf(str, "/", StringsKt.getLastIndex(str), false);
                            String str2 = dialog1.filePath;
                            // The new path keeps filePath up to and including index
                            // lastBackslashIndex, then appends the typed name.
                            String substring = str2.substring(0, lastBackslashIndex + 1);
                            // For example, "/a/b/old.txt" with the name "new.txt" gives index 4,
                            // prefix "/a/b/" and the path "/a/b/new.txt".
                            String newFilePath = substring + fileName2;
                            Log.i("LogUtils:", "newFilePath:" + newFilePath);

                            FileInfo newFileBean;
                            newFileBean = new FileInfo();
                            newFileBean.name = fileName2;
                            newFileBean.path = newFilePath;
                            // No file is renamed here: onConfirm gets a FileInfo holding only the
                            // new name and path, with type and size left unset.
                            dialog1.onConfirm.invoke(newFileBean);
                        }
                    } else {
                        // The typed name is joined to dirPath with "/", so a name containing "/"
                        // gives a deeper path.
                        String newFilePath = dialog1.dirPath + "/" + fileName2;

                        // onConfirm runs only when ensureDirectory reports success; on failure the
                        // dialog still closes with no feedback.
                        if (DocumentManager.ensureDirectory(newFilePath)) {
                            discernFileBean = new FileInfo();
                            discernFileBean.name = fileName2;
                            discernFileBean.type = "dir";
                            discernFileBean.path = newFilePath;
                            // The size is the string "0" and the type is "dir", which mark this
                            // entry as a folder.
                            discernFileBean.size = "0";

                            dialog1.onConfirm.invoke(discernFileBean);
                        }
                    }
                    dialog1.dismiss();
                }
        }
    }
}
