/*
 * Launches the system folder picker with read, write, persistable and prefix grants on the chosen
 * tree. The picker starts at PdfSource.BLUE_BUTTON_URI when that tree URI resolves, and a toast
 * hint is shown after launch.
 */
package app.callback;

import android.content.Intent;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.cx.tool.activity.MBaseActivity;

import app.common.CommonExt;
import model.PdfSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenDocumentTreeTask extends Lambda implements Function0 {

    public final MBaseActivity activity;

    public OpenDocumentTreeTask(MBaseActivity mBaseActivity) {
        super(0);
        this.activity = mBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        MBaseActivity mBaseActivity = this.activity;
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        MBaseActivity hostActivity = mBaseActivity.getActivity();
        PdfSource instance = PdfSource.INSTANCE;
        DocumentFile fromTreeUri = DocumentFile.fromTreeUri(hostActivity, PdfSource.BLUE_BUTTON_URI);
        // When DocumentFile.fromTreeUri returns null, the extra is set to null and the picker
        // opens at its default location.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, fromTreeUri == null ? null : fromTreeUri.getUri());
        // Request code 11 is how the activity's result handler tells this folder selection apart
        // from its other results.
        this.activity.startActivityForResult(intent, 11);
        CommonExt.showToast(this.activity, "请点击底部蓝色按钮");
        return Unit.INSTANCE;
    }
}
