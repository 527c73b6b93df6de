package com.cx.tool.activity;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import callbacks.Callback2;
import runtime.CancelAction;
import runtime.FailAction;
import kotlin.jvm.internal.Lambda;

import java.text.DecimalFormat;

/**
 * Final step of the slimming tool. It takes the absolute difference between the old and new sizes
 * and formats it with two decimals in B, KB, MB or GB. It then opens FileReduceBodyActivity with
 * that text and the saved PDF path.
 */
public final class ShowSizeDifferenceAction extends Lambda implements Callback2 {
    public final CancelAction diffSize;
    public final CancelAction newSize;
    public final CancelAction oldSize;
    public final ChoiceConversionPdfActivity activity;
    public final FailAction<String> pathRef;

    @Override
    public Object invoke() {
        // The difference is absolute, so a file that grew and a file that shrank both show a
        // positive amount.
        this.diffSize.value = this.newSize.value > this.oldSize.value ? this.newSize.value - this.oldSize.value : this.oldSize.value - this.newSize.value;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String obj;
        if (this.diffSize.value == 0) {
            obj = "0B";
        } else if (this.diffSize.value < 1024) {
            obj = decimalFormat.format((double) this.diffSize.value) + "B";
        } else if (this.diffSize.value < 1048576) {
            // For example, a difference of 1536 bytes becomes 1536 / 1024 = "1.50KB", and
            // 1,536,000 bytes becomes "1.46MB".
            obj = decimalFormat.format((double) this.diffSize.value / 1024) + "KB";
        } else if (this.diffSize.value < 1073741824) {
            obj = decimalFormat.format((double) this.diffSize.value / 1048576) + "MB";
        } else {
            obj = decimalFormat.format((double) this.diffSize.value / 1073741824) + "GB";
        }
        // The formatted size goes under "PDF_TOOL_KEY" and the path from ReducePdfTask, or the
        // preset source path, goes under "FilePathKey".
        MBaseActivity.startActivityWithExtras(this.activity, FileReduceBodyActivity.class, BundleKt.bundleOf(new Pair[]{new Pair<>("PDF_TOOL_KEY", obj), new Pair<>("FilePathKey", this.pathRef.value)}), null, 4, null);
        return Unit.INSTANCE;
    }

    public ShowSizeDifferenceAction(CancelAction diffSize, CancelAction newSize, CancelAction oldSize, ChoiceConversionPdfActivity pdfActivity, FailAction<String> failAction) {
        super(0);
        this.diffSize = diffSize;
        this.newSize = newSize;
        this.oldSize = oldSize;
        this.activity = pdfActivity;
        this.pathRef = failAction;
    }
}
