/*
 * Click handler that opens ChoiceConversionPdfActivity from a FormatConversionActivity, with the
 * variant fixed at construction deciding which extras go along. Variant 0 tags the launch with a
 * PDF_TOOL_KEY label; every other variant launches with no extras map, leaving the target to its
 * own default.
 */
package app.callback;

import android.view.View;

import com.cx.tool.activity.ChoiceConversionPdfActivity;
import com.cx.tool.activity.FormatConversionActivity;
import com.cx.tool.activity.MBaseActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import util.AppUtils;

public final class FormatConversionClickListener implements View.OnClickListener {
    // Selects which conversion button this listener serves
    public final int variant;
    public final FormatConversionActivity activity;

    public FormatConversionClickListener(FormatConversionActivity formatConversionActivity, Class cls, int i) {
        this.variant = i;
        this.activity = formatConversionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any variant other than 0 falls to the default branch, so one listener type serves two
        // buttons.
        switch (this.variant) {
            case 0:
                FormatConversionActivity formatConversionActivity = this.activity;
                int i = FormatConversionActivity.key;
                AppUtils.checkNotNullParameter(formatConversionActivity, "this$0");
                // The single-entry map becomes the launch extras, telling the chooser which tool
                // label was picked.
                MBaseActivity.startActivityWithExtras(formatConversionActivity, ChoiceConversionPdfActivity.class, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF转图片")), null, 4, null);
                return;
            default:
                FormatConversionActivity formatConversionActivity2 = this.activity;
                int i2 = FormatConversionActivity.key;
                AppUtils.checkNotNullParameter(formatConversionActivity2, "this$0");
                MBaseActivity.startActivityWithExtras(formatConversionActivity2, ChoiceConversionPdfActivity.class, null, null, 6, null);
                return;
        }
    }
}
