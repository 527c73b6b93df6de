/*
 * Click listener that opens the PDF conversion chooser from the format conversion screen. The type
 * given to the constructor fixes which tool label is sent under PDF_TOOL_KEY: 0 sends the Word
 * conversion label, and any other value sends the PPT label.
 */
package app.callback;

import android.view.View;

import AdChecks.KtChecks;
import androidx.core.os.BundleKt;
import com.cx.tool.activity.ChoiceConversionPdfActivity;
import com.cx.tool.activity.FormatConversionActivity;
import com.cx.tool.activity.MBaseActivity;
import kotlin.Pair;

public final class FormatConversionClickListener2 implements View.OnClickListener {
    public final int type;
    public final FormatConversionActivity activity;

    public FormatConversionClickListener2(FormatConversionActivity activity, Class c, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                FormatConversionActivity formatConversionActivity = this.activity;
                int i = FormatConversionActivity.classInit;
                KtChecks.checkNotNullParameter(formatConversionActivity, "this$0");
                // The chooser receives the target class and a one-entry bundle, and this key is
                // how it learns which tool was picked.
                MBaseActivity.startActivityWithExtras(formatConversionActivity, ChoiceConversionPdfActivity.class, BundleKt.bundleOf(new Pair<>("PDF_TOOL_KEY", "PDF转Word")), null, 4, null);
                return;
            }
            // Any type other than 0, for example 1, lands here.
            default: {
                FormatConversionActivity formatConversionActivity2 = this.activity;
                int i2 = FormatConversionActivity.classInit;
                KtChecks.checkNotNullParameter(formatConversionActivity2, "this$0");
                MBaseActivity.startActivityWithExtras(formatConversionActivity2, ChoiceConversionPdfActivity.class, BundleKt.bundleOf(new Pair<>("PDF_TOOL_KEY", "PDF转PPT")), null, 4, null);
                return;
            }
        }
    }
}
