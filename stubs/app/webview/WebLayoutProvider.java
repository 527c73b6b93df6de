// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// a caller-given layout that holds (or will hold) the WebView.
package app.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface WebLayoutProvider {
    /** The WebView already in the layout, or null to have one made and added. */
    WebView getWebView();

    ViewGroup getLayout();
}
