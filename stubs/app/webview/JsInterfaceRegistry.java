// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// what JavaScript objects are registered with.
package app.webview;

public interface JsInterfaceRegistry {
}
