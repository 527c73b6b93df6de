/*
 * Button handler for the PDF choice screen. Type 0 loads PDF files from one fixed download folder
 * and any other type loads from a second fixed folder, both through loadPdfFiles on the held
 * activity.
 */
package app.callback;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.cx.tool.activity.ChoiceConversionPdfActivity;

public final class PdfChoiceClickListener implements View.OnClickListener {
    /**
     * Only the value 0 is special; every other value selects the second folder.
     */
    public final int type;
    public final ChoiceConversionPdfActivity activity;

    public PdfChoiceClickListener(ChoiceConversionPdfActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChoiceConversionPdfActivity choiceActivity = this.activity;
                String[] projection = ChoiceConversionPdfActivity.PROJECTION;
                Intrinsics.checkNotNullParameter(choiceActivity, "this$0");
                // The folder is an absolute path under /storage/emulated/0, the primary user's
                // shared storage, and is not resolved through the storage APIs.
                choiceActivity.loadPdfFiles("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download");
                return;
            default:
                ChoiceConversionPdfActivity choiceActivity2 = this.activity;
                String[] projection2 = ChoiceConversionPdfActivity.PROJECTION;
                Intrinsics.checkNotNullParameter(choiceActivity2, "this$0");
                choiceActivity2.loadPdfFiles("/storage/emulated/0/Android/data/cn.wps.moffice_eng/.Cloud/cn");
                return;
        }
    }
}
