/*
 * Receives text and color changes from the watermark dialog and applies them to every page view
 * held by the ImageToPDFActivity.
 */
package app.scan.handler;

import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.dialog.NoEmbezzleDialog;
import com.valrobex.base.view.WaterMarkView;

public final class WatermarkTextListener implements NoEmbezzleDialog.OnTextChangeListener {
    public final ImageToPDFActivity activity;

    public WatermarkTextListener(ImageToPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChange(String str, int value) {
        ImageToPDFActivity activity = this.activity;
        // Apply the watermark to every page view
        for (int i = 0; i < activity.pageViews.size(); i++) {
            int key = activity.pageViews.keyAt(i);
            // Each page view holds a WaterMarkView under a fixed resource id. Setting the flag,
            // text and color and then invalidating the view makes it redraw with the new
            // watermark.
            WaterMarkView view = (WaterMarkView) activity.pageViews.get(key).findViewById(2131297069);
            view.showWatermark = true;
            view.text = str;
            view.textColor = value;
            view.invalidate();
        }
    }
}
