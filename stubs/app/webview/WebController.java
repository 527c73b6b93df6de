// Stands in for a piece of AgentWeb (the app's renamed copy in app.webview; AgentWeb is not served):
// the web controller, here only its bridge option (how strictly JavaScript objects are checked).
package app.webview;

public class WebController {
    public enum BridgeOption {
        DEFAULT_CHECK,
        STRICT_CHECK
    }
}
