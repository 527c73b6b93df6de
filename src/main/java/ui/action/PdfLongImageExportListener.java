/*
 * Click handler that writes a fixed tool label into a shared Kotlin ObjectRef and opens the given
 * activity class with that same label under the PDF_TOOL_KEY extra.
 */
package ui.action;

import android.view.View;

import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.activity.PDFToolActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class PdfLongImageExportListener implements View.OnClickListener {
    /**
     * Ref.ObjectRef is a mutable box, so the assignment is seen by any other code that holds the
     * same reference.
     */
    public final Ref.ObjectRef item;
    public final PDFToolActivity activity;
    public final Class objClass;

    @Override
    public final void onClick( View view) {
        // 设置类型 并跳转
        this.item.element = "PDF\u8f93\u51fa\u957f\u56fe";
        // The label is repeated here as a literal, so it must stay equal to the value written into
        // item.
        MBaseActivity.startActivityWithExtras(this.activity, this.objClass,
                MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY",
                "PDF\u8f93\u51fa\u957f\u56fe")), null, 4, null);
    }public PdfLongImageExportListener(Ref.ObjectRef pdfToolItem, PDFToolActivity PDFToolActivity, Class cls) { this.item = pdfToolItem; this.activity = PDFToolActivity; this.objClass = cls; }
}
