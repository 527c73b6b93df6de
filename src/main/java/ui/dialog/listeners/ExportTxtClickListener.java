/*
 * Click handler that exports a string as a .txt file. It builds a date-based file name from the
 * dialog's date format and writes the content under FileUtils2.saveDir. On success it records a
 * FileBean through the dialog's listener and closes the dialog. A write failure shows a toast and
 * leaves the dialog open.
 */
package ui.dialog.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;

import java.io.File;
import java.util.Date;

import app.util4.ToastUtils;
import app.files.FileUtils2;
import joiner.PathJoiner;
import payment.util.TextUtil;
import ui.task.FileScanUtils;

public final class ExportTxtClickListener implements View.OnClickListener {
    public final OperateMenuDialog dialog;
    public final String content;
    @Override
    public final void onClick(View v) {
        OperateMenuDialog dialog=this.dialog;
        String content=this.content;

        // One timestamp is taken here so that the file name and the FileBean's time come from the
        // same instant.
        Long time=System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        String format = TextUtil.appendDate(dialog.dateFormat, new Date(time), sb, ".txt");

        // The file goes directly under FileUtils2.saveDir.
        String absolutePath = PathJoiner.join(new StringBuilder().append(FileUtils2.saveDir), File.separator, format);
        Log.d("OperateMenuDialog","setItem: "+absolutePath);

        // Only RuntimeException is caught; on failure the method returns before the FileBean is
        // built, so nothing is inserted and the dialog stays open.
        try {
            FileUtils2.writeText(content,absolutePath);
        } catch (RuntimeException e) {
            ToastUtils.showToast("导出Txt失败",Toast.LENGTH_LONG);
            return;
        }

        ToastUtils.showToast("已导Txt到内部存储/Twx-file/save中",Toast.LENGTH_LONG);


        // The bean reuses format as its name and absolutePath as its path, so it describes exactly
        // the file just written.
        FileBean fileBean=new FileBean();
        fileBean.setFileContent(content);
        fileBean.setFileName(format);
        fileBean.setFilePath(absolutePath);

       FileScanUtils.setFileTimeAndType(dialog.dateFormat,new Date(time),fileBean,1);
       // listener must be set, or this throws after the file is written.
       dialog.listener.insertEntity(fileBean);

        dialog.dismiss();
        dialog.cancel();
    }

    public ExportTxtClickListener(OperateMenuDialog dialog, String content) {
        this.dialog = dialog;
        this.content = content;
    }
}
