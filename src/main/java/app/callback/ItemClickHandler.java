/*
 * One click listener serves two unrelated jobs, picked by kind; the three Object fields are cast
 * differently per branch, so each caller must pass the types its kind expects or the click throws
 * ClassCastException. Kind 0 flips an OnLineHelpBean's isOpen flag, mirrors it into the row's
 * selected state and then runs the callback. Every other kind writes a LinearLayout to a PDF in
 * FileUtils2.documentsDir, records a FileBean of type 3 through the dialog's listener, has the
 * file scanned and closes the dialog.
 */
package app.callback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.activity.OnLineHelpActivity;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;

import app.files.FileUtils2;
import callbacks.Callback2;
import app.photo.OnLineHelpBean;

import java.io.File;
import java.util.Date;

public final class ItemClickHandler implements View.OnClickListener {

    public final Object data;
    public final Object holder;
    public final Object callback;
    public final int kind;

    /**
     * Only 0 is special: any other value takes the PDF branch.
     */
    public ItemClickHandler(Object data, Object holder, Object callback, int kinds) {
        this.data = data;
        this.holder = holder;
        this.callback = callback;
        this.kind = kinds;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                OnLineHelpBean data1 = (OnLineHelpBean) this.data;
                RecyclerView.ViewHolder holder = (OnLineHelpActivity.OnLineHelpViewHolder) this.holder;
                Callback2 callback1 = (Callback2) this.callback;
                // The bean is toggled before the view, so itemView's selected state always ends
                // equal to the new isOpen value.
                data1.isOpen = !data1.isOpen;
                boolean z = data1.isOpen;
                holder.itemView.setSelected(z);
                callback1.invoke();
                break;
            default:
                OperateMenuDialog dialog2 = (OperateMenuDialog) this.data;
                LinearLayout view = (LinearLayout) this.holder;
                String content = (String) this.callback;
                int defaultValue = OperateMenuDialog.defaultValue;
                // One timestamp feeds both the file name and the createTime, so the two strings
                // match exactly.
                Long currentTime1 = System.currentTimeMillis();
                String fileName = dialog2.dateFormat.format(new Date(currentTime1)) + ".pdf";
                String filePath = FileUtils2.documentsDir + File.separator + fileName;
                try {
                    FileUtils2.savePdf(view, filePath);
                } catch (RuntimeException e) {
                    app.util4.ToastUtils.showToast("导出PDF失败", Toast.LENGTH_LONG);
                    break;
                }
                FileBean fileBean1 = new FileBean();
                fileBean1.setFileContent(content);
                fileBean1.setFileName(fileName);
                fileBean1.setFilePath(filePath);
                fileBean1.setCreateTime(dialog2.dateFormat.format(new Date(currentTime1)));
                // Type 3 marks a PDF record; the Txt export in ViewClickHandler uses type 1.
                fileBean1.setType(3);
                dialog2.listener.insertEntity(fileBean1);
                File file1 = new File(filePath);
                // Scanning runs after the record is inserted, on the path that was just written.
                FileUtils2.scanFile(dialog2.context, file1);
                dialog2.dismiss();
                dialog2.cancel();

        }
    }
}
