/*
 * Exports the preview as a one-page PDF into FileUtils.SAVE_DIR, named by the dialog's dateFormat
 * applied to the current time. The page is sized from the layout's current width and height, the
 * preview view is drawn onto its canvas, and the document is written to the file. After a
 * successful write a FileBean is recorded through the dialog's listener, a toast is shown and the
 * dialog closes.
 */
package app.menu.click;

import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import ui.task.FileScanUtils;
import app.storage.FileUtils;
import app.util4.ToastUtils;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class PdfExportClickListener implements View.OnClickListener{

    public final OperateMenuDialog dialog;
    public final LinearLayout  layout;
    public final ImageView preview;
    public final String content;

    @Override
    public final void onClick(View view) {
        OperateMenuDialog menuDialog = (OperateMenuDialog) this.dialog;
        LinearLayout layout = (LinearLayout) this.layout;
        View previewLayout = this.preview;
        String createText = (String) this.content;
        Long time = System.currentTimeMillis();
        String fileName = menuDialog.dateFormat.format(new Date(time)) + ".pdf";
        String filePath = FileUtils.SAVE_DIR + File.separator + fileName;

        //通过调用layout的getWidth和getHeight方法获取预览布局的宽度和高度，并将它们作为参数传递给PdfDocument.PageInfo.Builder。
        int width = layout.getWidth();
        int height = layout.getHeight();
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage((new PdfDocument.PageInfo.Builder(width, height, 1)).create());
        previewLayout.draw(page.getCanvas());
        document.finishPage(page);
        File pdfFile = new File(filePath);
        // A file of the same name, from another export formatted to the same text, is deleted
        // before writing.
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        //使用try-catch语句将PDF文档写入PDF文件，并捕获可能的IOException异常。
        try (FileOutputStream out = new FileOutputStream(pdfFile)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            document.close();
            return;
        }
        document.close();
        /**
         * 通过`FileBean`对象的`setFileContent`方法设置文件的内容为`createText`，文件的名称为PDF文件的名称`fileName`，
         * 文件的路径为`filePath`。然后，通过`FileScanUtils.setFileTimeAndType`方法设置文件的创建时间和类型，
         * 这里将创建时间设置为`dateFormat`指定的格式的当前时间，文件类型设置为4。
         */
        FileBean fileBean = new FileBean();
        fileBean.setFileContent(createText);
        fileBean.setFileName(fileName);
        fileBean.setFilePath(filePath);
        // The same time value is passed so the stored create time matches the file name.
        FileScanUtils.setFileTimeAndType(menuDialog.dateFormat, new Date(time), fileBean, 4);
        //将FileBean对象作为参数传递给listener的onFileSaved方法。
        menuDialog.listener.insertEntity(fileBean);
        ToastUtils.showToast("已导出图片PDF到内部存储/Twx-file/save中", Toast.LENGTH_LONG);
        menuDialog.dismiss();
        menuDialog.cancel();
    }

    public PdfExportClickListener(OperateMenuDialog dialog, LinearLayout layout, ImageView preview, String content) {
        super();
        this.dialog = dialog;
        this.layout = layout;
        this.preview = preview;
        this.content = content;
    }
}
