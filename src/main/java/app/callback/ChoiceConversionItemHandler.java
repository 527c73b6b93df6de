/*
 * Adapts a PdfSource callback into a call on ChoiceConversionPdfActivity, handing the chosen
 * source and the activity's current toolKey to handleToolAction and then returning Unit.
 */
package app.callback;

import com.cx.tool.activity.ChoiceConversionPdfActivity;

import app.common.CommonExt;
import model.PdfSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChoiceConversionItemHandler extends Lambda implements Function1 {

    public final ChoiceConversionPdfActivity activity;

    public ChoiceConversionItemHandler(ChoiceConversionPdfActivity choiceConversionPdfActivity) {
        super(1);
        this.activity = choiceConversionPdfActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        // The argument is cast without a check, so a value that is not a PdfSource fails here with
        // ClassCastException before it reaches the activity.
        PdfSource pdfSource = (PdfSource) o;
        CommonExt.checkNotNullParameter(pdfSource, "it");
        ChoiceConversionPdfActivity choiceConversionPdfActivity = this.activity;
        choiceConversionPdfActivity.handleToolAction(pdfSource, choiceConversionPdfActivity.toolKey);
        return Unit.INSTANCE;
    }
}
