/*
 * Click handler for PDFToolActivity buttons that records the chosen tool label in a shared
 * reference and opens ChoiceConversionPdfActivity with that same label under PDF_TOOL_KEY. Variant
 * 0 uses one label and any other variant uses the other.
 */
package app.callback;

import android.view.View;

import com.cx.tool.activity.ChoiceConversionPdfActivity;
import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.activity.PDFToolActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import util.AppUtils;

public final class PdfToolClickListener implements View.OnClickListener {
    // Selects which tool button this listener serves
    public final int variant;
    public final PDFToolActivity activity;
    /**
     * Shared holder whose element receives the last chosen label, so the code that created it can
     * read which tool was picked.
     */
    public final Ref.ObjectRef state;

    public PdfToolClickListener(Ref.ObjectRef pdfToolState, PDFToolActivity pDFToolActivity, Class cls, int i) {
        this.variant = i;
        this.state = pdfToolState;
        this.activity = pDFToolActivity;
    }

    @Override // View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Ref.ObjectRef pdfToolState = this.state;
                PDFToolActivity pDFToolActivity = this.activity;
                int i = PDFToolActivity.toolKey;
                AppUtils.checkNotNullParameter(pdfToolState, "$type");
                AppUtils.checkNotNullParameter(pDFToolActivity, "this$0");
                // The label is stored before the activity starts, so the holder already reflects
                // this choice when the chooser opens; both branches keep this write-then-launch
                // order with their own label.
                pdfToolState.element = "PDF输出长图";
                MBaseActivity.startActivityWithExtras(pDFToolActivity, ChoiceConversionPdfActivity.class, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF输出长图")), null, 4, null);
                return;
            default:
                Ref.ObjectRef pdfToolState2 = this.state;
                PDFToolActivity pDFToolActivity2 = this.activity;
                int i2 = PDFToolActivity.toolKey;
                AppUtils.checkNotNullParameter(pdfToolState2, "$type");
                AppUtils.checkNotNullParameter(pDFToolActivity2, "this$0");
                pdfToolState2.element = "PDF签名";
                MBaseActivity.startActivityWithExtras(pDFToolActivity2, ChoiceConversionPdfActivity.class, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF签名")), null, 4, null);
                return;
        }
    }
}
