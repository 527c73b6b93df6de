// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// its own WebView subclass, which a caller may pass in instead of a plain one.
package app.webview;

import android.content.Context;
import android.webkit.WebView;

public class EnhancedWebView extends WebView {
    public EnhancedWebView(Context context) {
        super(context);
    }
}
