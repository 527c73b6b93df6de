// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// its settings holder, here only the log tag.
package app.webview;

public final class WebConfig {
    public static final String TAG = "AgentWeb";

    private WebConfig() {
    }
}
