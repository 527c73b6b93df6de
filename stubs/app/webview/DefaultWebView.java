// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// the plain WebView it makes when the caller gives none.
package app.webview;

import android.app.Activity;
import android.webkit.WebView;

public class DefaultWebView extends WebView {
    public DefaultWebView(Activity activity) {
        super(activity);
    }
}
