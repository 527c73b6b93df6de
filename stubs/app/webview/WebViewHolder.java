// Stands in for AgentWeb (the app's renamed copy app.webview.WebViewHolder with its builder,
// prepared step and URL loader; AgentWeb is not served): a WebView put into the given parent,
// with JavaScript on for the pay pages, links kept inside it and a loading indicator while a page
// loads.
package app.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.indicator.IndicatorHolder;

public class WebViewHolder {
    public final UrlLoader urlLoader;
    public IndicatorHolder indicatorHolder;
    final WebView webView;

    public WebViewHolder(Builder builder, Object unused) {
        webView = new WebView(builder.activity);
        final LoadingDialog indicator = builder.enableIndicator ? new LoadingDialog(builder.activity) : null;
        if (builder.parent != null) {
            FrameLayout frame = new FrameLayout(builder.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (indicator != null) {
                frame.addView(indicator.bar, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
            }
            if (builder.layoutParams != null) {
                builder.parent.addView(frame, builder.layoutParams);
            } else {
                builder.parent.addView(frame);
            }
        }
        if (indicator != null) {
            indicatorHolder = new IndicatorHolder(indicator);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (indicator != null) {
                    indicator.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (indicator != null) {
                    indicator.hide();
                }
            }
        });
        urlLoader = new UrlLoader(webView);
    }

    public static class Builder {
        final Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public boolean enableIndicator;
        public int tag;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    public static class Prepared {
        public final WebViewHolder webViewHolder;
        public boolean isReady;

        public Prepared(WebViewHolder webViewHolder) {
            this.webViewHolder = webViewHolder;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public void ready() {
            webViewHolder.webView.getSettings().setJavaScriptEnabled(true);
            webViewHolder.webView.getSettings().setDomStorageEnabled(true);
            isReady = true;
        }
    }

    public static class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }
}
