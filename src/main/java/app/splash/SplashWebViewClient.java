/*
 * WebViewClient that returns false for every URL request, so the WebView loads each link itself.
 */
package app.splash;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SplashWebViewClient extends WebViewClient {
    public SplashWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return false;
    }
}
