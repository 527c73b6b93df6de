// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// the holder of the JavaScript objects a page may call, typed by what it registers them with.
package app.webview;

public interface JsInterfaceHolder<T> {
}
