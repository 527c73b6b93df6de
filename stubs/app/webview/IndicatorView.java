// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// the base of a progress indicator view shown at the top of the page.
package app.webview;

import android.content.Context;
import android.widget.FrameLayout;

public class IndicatorView extends FrameLayout implements ProgressIndicator {
    public IndicatorView(Context context) {
        super(context);
    }
}
