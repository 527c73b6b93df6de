/*
 * Handles clicks for two unrelated actions, picked by the constructor's type, with the three
 * Object fields cast to different classes for each action. Type 0 renders a layout to a PDF in
 * FileUtils.SAVE_DIR, reports the outcome by toast, records the file through the dialog's listener
 * and closes the dialog. Any other type toggles a file row's selection flag, its checkbox and its
 * membership in the adapter's selectedFiles.
 */
package app.menu.click;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.files.MessageState;
import app.storage.FileUtils;
import app.util4.ToastUtils;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.databinding.NewItemFileLayoutBinding;
import com.valrobex.androidscanner.moudle.main.NewFileListAdapt;

import java.io.File;
import java.util.Date;

public final class FileItemClickListener implements View.OnClickListener{
    /**
     * Picks the branch in onClick: 0 exports a PDF, and every other value toggles selection.
     */
    public final int type;
    public final Object target;
    public final Object binding;
    public final Object adapter;

    /**
     * Arguments are stored untyped and cast in onClick, so type 0 needs (OperateMenuDialog,
     * LinearLayout, String) and any other type needs (FileDataBean, NewItemFileLayoutBinding,
     * NewFileListAdapt), or a ClassCastException follows.
     */
    public FileItemClickListener(Object target, Object binding, Object adapter, int type) {
        this.type = type;
        this.target = target;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        boolean isSelected;
        switch (type) {
            case 0: {
                OperateMenuDialog menuDialog = (OperateMenuDialog) this.target;
                LinearLayout layout = (LinearLayout) this.binding;
                String content = (String) this.adapter;

                // One timestamp feeds both the file name and the stored create time, so the two
                // agree.
                Long time = System.currentTimeMillis();
                String fileName = menuDialog.dateFormat.format(new Date(time)) + ".pdf";
                String filePath = FileUtils.SAVE_DIR + File.separator + fileName;
                // A RuntimeException from the export shows a failure toast and breaks out before
                // any record is inserted or the dialog is closed.
                try {
                    FileUtils.AsPdfEvent(layout, filePath);
                } catch (RuntimeException e) {
                    ToastUtils.showToast("导出PDF失败", Toast.LENGTH_LONG);
                    break;
                }
                ToastUtils.showToast("已导出PDF到内部存储/Twx-file/save中", Toast.LENGTH_LONG);
                FileBean bean = new FileBean();
                bean.setFileContent(content);
                bean.setFileName(fileName);
                bean.setFilePath(filePath);
                bean.setCreateTime(menuDialog.dateFormat.format(new Date(time)));
                bean.setType(3);
                menuDialog.listener.insertEntity(bean);
                menuDialog.dismiss();
                menuDialog.cancel();
                break;
            }
            default: {
                MessageState.FileDataBean msgBean = (MessageState.FileDataBean) this.target;
                NewItemFileLayoutBinding itemBinding = (NewItemFileLayoutBinding) this.binding;
                NewFileListAdapt fileAdapter = (NewFileListAdapt) this.adapter;
                msgBean.isSelect = !msgBean.isSelect;
                View selectBox = itemBinding.selectFileCb;
                isSelected = msgBean.isSelect;
                selectBox.setSelected(isSelected);
                // Membership flips on presence in selectedFiles, independent of the isSelect flag
                // toggled above.
                if(fileAdapter.selectedFiles.contains(msgBean)){
                    fileAdapter.selectedFiles.remove(msgBean);
                }else{
                    fileAdapter.selectedFiles.add(msgBean);
                }

            }
        }
    }
}
