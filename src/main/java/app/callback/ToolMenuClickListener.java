/*
 * One click listener class serves four buttons, picked by id, with three untyped fields whose
 * meaning depends on that id. Ids 0, 1 and 2 treat them as a shared label Ref, the PDFToolActivity
 * and a target activity Class; they record a PDF tool label and start that class with the label as
 * PDF_TOOL_KEY. Any other id treats the fields as an ImageCutActivity and two TextViews, and
 * places the language popup beside the first TextView.
 */
package app.callback;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.activity.PDFToolActivity;
import com.valrobex.base.activity.ImageCutActivity;
import app.common.CommonExt;
import util.DensityUtils;
import app.translate.ui.LoginResultHandler;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class ToolMenuClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, and with it how first, second and third are cast. A mismatch
     * between the id and the field types fails with ClassCastException.
     */
    public final int id;

    public final Object first;

    public final Object second;

    public final Object third;

    public ToolMenuClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Cases 0 to 2 differ only in the label string they write to the Ref and pass as
                // the extra.
                Ref.ObjectRef type = (Ref.ObjectRef) this.first;
                PDFToolActivity activity = (PDFToolActivity) this.second;
                Class<?> cls = (Class) this.third;
                int i = PDFToolActivity.TOOL_KEY;
                CommonExt.checkNotNullParameter(type, "$type");
                CommonExt.checkNotNullParameter(activity, "this$0");
                CommonExt.checkNotNullParameter(cls, "$objClass");
                type.element = "PDF加密";
                MBaseActivity.startActivityWithExtras(activity, cls, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF加密")), null, 4, null);
                return;
            case 1:
                Ref.ObjectRef type2 = (Ref.ObjectRef) this.first;
                PDFToolActivity activity2 = (PDFToolActivity) this.second;
                Class<?> cls2 = (Class) this.third;
                int i2 = PDFToolActivity.TOOL_KEY;
                CommonExt.checkNotNullParameter(type2, "$type");
                CommonExt.checkNotNullParameter(activity2, "this$0");
                CommonExt.checkNotNullParameter(cls2, "$objClass");
                type2.element = "PDF页面调整";
                MBaseActivity.startActivityWithExtras(activity2, cls2, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF页面调整")), null, 4, null);
                return;
            case 2:
                Ref.ObjectRef type3 = (Ref.ObjectRef) this.first;
                PDFToolActivity activity3 = (PDFToolActivity) this.second;
                Class<?> cls3 = (Class) this.third;
                int i3 = PDFToolActivity.TOOL_KEY;
                CommonExt.checkNotNullParameter(type3, "$type");
                CommonExt.checkNotNullParameter(activity3, "this$0");
                CommonExt.checkNotNullParameter(cls3, "$objClass");
                type3.element = "PDF加水印";
                MBaseActivity.startActivityWithExtras(activity3, cls3, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF加水印")), null, 4, null);
                return;
            default:
                ImageCutActivity imageCutActivity = (ImageCutActivity) this.first;
                TextView textView = (TextView) this.second;
                TextView textView2 = (TextView) this.third;
                int i4 = ImageCutActivity.DEFAULT_INDEX;
                CommonExt.checkNotNullParameter(imageCutActivity, "this$0");
                View contentView = imageCutActivity.getLanguageDialog().contentView;
                int[] location = new int[2];
                int[] anchorLocation = new int[2];
                textView.getLocationOnScreen(anchorLocation);
                int height = textView.getHeight();
                int heightPixels = textView.getContext().getResources().getDisplayMetrics().heightPixels;
                int widthPixels = textView.getContext().getResources().getDisplayMetrics().widthPixels;
                // Passing 0 for both specs means MeasureSpec UNSPECIFIED with size 0, so the popup
                // reports its natural content size, which the position maths below needs.
                contentView.measure(0, 0);
                int measuredHeight = contentView.getMeasuredHeight();
                int measuredWidth = contentView.getMeasuredWidth();
                // Show above the anchor when there is not enough room below it
                boolean showAbove = heightPixels - (anchorLocation[1] + height) < measuredHeight;
                // This holds the screen width minus the popup width. Halving it in showAtLocation
                // centres the popup horizontally, for example (1080 - 600) / 2 = 240.
                location[0] = widthPixels - measuredWidth;
                if (showAbove) {
                    location[1] = anchorLocation[1] - measuredHeight;
                } else {
                    location[1] = anchorLocation[1] + height;
                }
                // The 8 dp gap moves a popup shown above the anchor upward and one shown below it
                // downward.
                int offset = DensityUtils.dipToPx(imageCutActivity, 8.0f);
                imageCutActivity.getLanguageDialog().showAtLocation(textView, Gravity.TOP | Gravity.START, location[0] / 2, location[1] + (showAbove ? -offset : offset));
                // Each click replaces the popup's callback with a new handler bound to textView2.
                imageCutActivity.getLanguageDialog().languageCallback = new LoginResultHandler(imageCutActivity, textView2, 4);
                return;
        }
    }
}
