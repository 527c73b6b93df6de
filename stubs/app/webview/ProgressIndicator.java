// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// a page-loading progress indicator.
package app.webview;

public interface ProgressIndicator {
}
