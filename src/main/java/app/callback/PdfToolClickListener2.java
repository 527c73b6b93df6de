/*
 * Click listener for two PDF tool entries, chosen by id. Id 0 and any other id each write their
 * tool label into the shared Ref.ObjectRef. Each then opens ChoiceConversionPdfActivity with that
 * same label under the PDF_TOOL_KEY extra.
 */
package app.callback;

import android.view.View;

import com.cx.tool.activity.ChoiceConversionPdfActivity;
import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.activity.PDFToolActivity;

import app.common.CommonExt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class PdfToolClickListener2 implements View.OnClickListener {

    public final int id;

    /**
     * This Ref is shared with the code that created the listener, so the label written on a click
     * stays visible to anything else holding the same Ref.
     */
    public final Ref.ObjectRef type;

    public final PDFToolActivity activity;

    public PdfToolClickListener2(Ref.ObjectRef type, PDFToolActivity activity, Class cls, int i) {
        this.id = i;
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                Ref.ObjectRef type = this.type;
                PDFToolActivity activity = this.activity;
                int i = PDFToolActivity.TOOL_KEY;
                CommonExt.checkNotNullParameter(type, "$type");
                CommonExt.checkNotNullParameter(activity, "this$0");
                // The Ref is updated before the next screen is started, so it already holds the
                // label chosen on this click.
                type.element = "PDF提取图片";
                MBaseActivity.startActivityWithExtras(activity, ChoiceConversionPdfActivity.class, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF提取图片")), null, 4, null);
                return;
            // Every id other than 0 takes this branch, not only 1.
            default:
                Ref.ObjectRef type2 = this.type;
                PDFToolActivity activity2 = this.activity;
                int i2 = PDFToolActivity.TOOL_KEY;
                CommonExt.checkNotNullParameter(type2, "$type");
                CommonExt.checkNotNullParameter(activity2, "this$0");
                type2.element = "PDF瘦身";
                MBaseActivity.startActivityWithExtras(activity2, ChoiceConversionPdfActivity.class, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF瘦身")), null, 4, null);
                return;
        }
    }
}
