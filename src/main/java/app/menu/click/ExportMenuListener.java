/*
 * Handles a click on an export menu item: type 0 writes the given text to a timestamped .txt file,
 * and any other type writes a .doc through FileUtils2.saveDoc. On success both paths store a
 * FileBean through the dialog's listener, then dismiss and cancel the OperateMenuDialog; the .doc
 * path also opens the written file. On failure a toast is shown and the dialog stays open.
 */
package app.menu.click;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;

import java.io.File;
import java.util.Date;

import app.files.FileUtils2;
import app.util4.ToastUtils;

public final class ExportMenuListener implements View.OnClickListener {
    public final String content;
    public final OperateMenuDialog dialog;
    /**
     * Selects the export format: 0 for text, every other value for .doc.
     */
    public final int type;

    public ExportMenuListener(OperateMenuDialog operateMenuDialog, String str, int i) {
        this.type = i;
        this.dialog = operateMenuDialog;
        this.content = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OperateMenuDialog operateMenuDialog = this.dialog;
                String str = this.content;
                int unused = OperateMenuDialog.defaultValue;
                // One timestamp feeds both the file name and the record's creation time, so the
                // two always format to the same string.
                Long lValueOf = Long.valueOf(System.currentTimeMillis());
                String str2 = operateMenuDialog.dateFormat.format(new Date(lValueOf.longValue())) + ".txt";
                // The file goes directly into FileUtils2.saveDir: if dateFormat yields X, the path
                // is saveDir/X.txt, so two exports that format to the same string target the same
                // path.
                String str3 = FileUtils2.saveDir + File.separator + str2;
                Log.d("OperateMenuDialog", "setItem: " + str3);
                try {
                    FileUtils2.saveText(str, str3);
                } catch (RuntimeException e) {
                    // Only a RuntimeException from saveText is caught; the early return skips the
                    // record insert and leaves the dialog showing.
                    ToastUtils.showToast("导出Txt失败", Toast.LENGTH_LONG);
                    return;
                }
                ToastUtils.showToast("已导Txt到内部存储/Twx-file/save中", Toast.LENGTH_LONG);
                FileBean fileBean = new FileBean();
                fileBean.setFileContent(str);
                fileBean.setFileName(str2);
                fileBean.setFilePath(str3);
                fileBean.setCreateTime(operateMenuDialog.dateFormat.format(new Date(lValueOf.longValue())));
                // Type 1 marks a text export in the stored record; the .doc branch uses 2.
                fileBean.setType(1);
                operateMenuDialog.listener.insertEntity(fileBean);
                operateMenuDialog.dismiss();
                operateMenuDialog.cancel();
                return;
            default:
                OperateMenuDialog operateMenuDialog2 = this.dialog;
                String str4 = this.content;
                int unused2 = OperateMenuDialog.defaultValue;
                Long lValueOf2 = Long.valueOf(System.currentTimeMillis());
                String str5 = operateMenuDialog2.dateFormat.format(new Date(lValueOf2.longValue())) + ".doc";
                String str6 = FileUtils2.saveDir + File.separator + str5;
                // Here saveDoc's boolean result decides success, and no exception is caught on
                // this path.
                if (!FileUtils2.saveDoc(operateMenuDialog2.context, str4, str6)) {
                    ToastUtils.showToast("导出失败", Toast.LENGTH_LONG);
                    return;
                }
                FileBean fileBean2 = new FileBean();
                fileBean2.setFileContent(str4);
                fileBean2.setFileName(str5);
                fileBean2.setFilePath(str6);
                fileBean2.setCreateTime(operateMenuDialog2.dateFormat.format(new Date(lValueOf2.longValue())));
                fileBean2.setType(2);
                operateMenuDialog2.listener.insertEntity(fileBean2);
                File file = new File(str6);
                FileUtils2.openFile(operateMenuDialog2.context, file);
                operateMenuDialog2.dismiss();
                operateMenuDialog2.cancel();
                return;
        }
    }
}
