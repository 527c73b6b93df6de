// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// what builds the WebView and the layout it sits in.
package app.webview;

public interface WebViewCreator {
}
