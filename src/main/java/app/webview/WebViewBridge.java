/*
 * Stores a web view together with named JavaScript interface objects and a bridge option. The
 * constructor only assigns the three fields.
 */
package app.webview;

import android.webkit.WebView;

import androidx.collection.ArrayMap;

public class WebViewBridge implements JsInterfaceHolder<JsInterfaceRegistry> {
    public WebView webView;
    public ArrayMap<String, Object> jsInterfaces;
    public WebController.BridgeOption bridgeOption;

    public WebViewBridge(WebView webView, ArrayMap<String, Object> jsInterfaces, WebController.BridgeOption bridgeOption) {
        this.webView = webView;
        this.jsInterfaces = jsInterfaces;
        this.bridgeOption = bridgeOption;
    }

}
