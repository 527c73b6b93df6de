// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// the frame that holds the WebView, the empty-page stub and the indicator, and keeps the WebView.
package app.webview;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebContentLayout extends FrameLayout {
    public WebView webView;

    public WebContentLayout(Activity activity) {
        super(activity);
    }
}
