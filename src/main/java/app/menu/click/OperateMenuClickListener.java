/*
 * Handles the operate menu dialog's two actions on a text: type 0 writes it to a .doc file in
 * FileUtils.SAVE_DIR and records it through the dialog's listener, and any other type shares it as
 * plain text through the system chooser. Both succeeding paths close the dialog with dismiss and
 * then cancel. Names and create times come from the dialog's dateFormat via the private helper.
 */
package app.menu.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.storage.FileUtils;
import app.util4.ToastUtils;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;

import java.io.File;
import java.util.Date;

public final class OperateMenuClickListener implements View.OnClickListener{
    public final int type;
    public final OperateMenuDialog dialog;
    public final String text;

    public OperateMenuClickListener(OperateMenuDialog dialog,String text, int type) {

        this.type = type;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        String fileName;
        Long time;
        switch (type) {
            case 0: {
                OperateMenuDialog menuDialog = dialog;
                String content = text;

                // One timestamp names the file and sets its create time; e.g. if dateFormat
                // renders it as D, the file is D.doc and the create time is D.
                time = System.currentTimeMillis();


                fileName = SimpleDateFormat(time) + ".doc";
               String filePath2 = FileUtils
                        .SAVE_DIR
                        + File.separator
                        + fileName;

                // On a RuntimeException the failure toast shows and the method returns, leaving
                // the dialog open and nothing recorded.
                try {
                    FileUtils.WriterToTxt2FileRF(menuDialog.context, content, filePath2);
                } catch (RuntimeException e) {
                    ToastUtils.showToast("导出Word失败", Toast.LENGTH_LONG);
                    return;
                }
                //显示Toast提示用户已导出到内部存储。
                ToastUtils.showToast("已导出Word到内部存储/Twx-file/save中", Toast.LENGTH_LONG);

                //创建一个FileBean对象，保存导出文件的信息，例如内容、名称、路径、创建时间和类型。
                FileBean bean3 = new FileBean();
                bean3.setFileContent(content);
                bean3.setFileName(fileName);
                bean3.setFilePath(filePath2);
                bean3.setCreateTime(SimpleDateFormat(time));
                // Type 2 marks this export; FileItemClickListener stores 3 for its PDFs and
                // PdfExportClickListener 4.
                bean3.setType(2);
                //将FileBean对象作为参数传递给listener的onFileSaved方法。
                menuDialog.listener.insertEntity(bean3);
                   menuDialog.dismiss();
                //关闭对话框。
                menuDialog.cancel();
                return;
            }

            default: {
                OperateMenuDialog menuDialog = (OperateMenuDialog) this.dialog;
                String content = (String) this.text;
                Context ctx = menuDialog.context;
                /**
                 * 点击转发文本操作
                 */
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "手机全能扫描仪");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(Intent.createChooser(intent, "手机全能扫描仪"));
                menuDialog.dismiss();
                menuDialog.cancel();
            }
        }
    }

   /**
    * Formats a millisecond timestamp with the dialog's dateFormat; it reads the dialog field, so
    * dialog must not be null.
    */
   private String SimpleDateFormat(Long time){
        return dialog.dateFormat.format(new Date(time));
    }


}
