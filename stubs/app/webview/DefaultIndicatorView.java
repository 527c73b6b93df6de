// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// the default indicator: a thin bar of one colour, 3dp high.
package app.webview;

import android.app.Activity;
import android.graphics.Color;

public class DefaultIndicatorView extends IndicatorView {
    /** The bar's height in pixels. */
    public final int indicatorHeight;

    public DefaultIndicatorView(Activity activity) {
        super(activity);
        indicatorHeight = (int) (3 * activity.getResources().getDisplayMetrics().density + 0.5f);
        setBackgroundColor(Color.parseColor("#1aad19"));
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }
}
