/*
 * Assembles the frame that hosts a web page: a white content layout holding the web view (or a
 * provider's layout around it), an empty-state ViewStub, and an optional top progress indicator.
 * buildContentView drives the work and calls createWebView when no web view is supplied. loadState
 * records where the web view came from. The constructor chosen decides whether the built-in
 * indicator is used; otherwise customView must be set before the build to get one.
 */
package app.webview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebViewContainer implements WebViewCreator {

    public Activity activity;
    public ViewGroup parentGroup;
    /**
     * True only through the first constructor, where it selects the built-in indicator over
     * customView.
     */
    public boolean useDefaultIndicator;
    public int heightLimit;
    public ViewGroup.LayoutParams layoutParams = null;
    /**
     * An indicatorColor of -1 keeps the indicator's own colour. A maxHeightDp of 0 or less uses
     * the indicator's default height.
     */
    public int maxHeightDp, indicatorColor = -1;
    public boolean isLoaded = false;

    public WebView webView = null;
    public IndicatorView customView;
    public WebLayoutProvider webViewSource;
    public ProgressIndicator viewHolder;
    public FrameLayout container = null;

    // 1: newly created web view, 2: an EnhancedWebView, 3: a web view supplied from outside
    public int loadState = 1;

    public WebViewContainer(@NonNull Activity activity,
                            @Nullable ViewGroup parent,
                            ViewGroup.LayoutParams lp,
                            int heightLimit, int indicatorColor, int maxHeightDp,
                            WebView webView, WebLayoutProvider webViewSource) {
        this.activity = activity;
        this.parentGroup = parent;
        this.useDefaultIndicator = true;
        this.heightLimit = heightLimit;
        this.indicatorColor = indicatorColor;
        this.layoutParams = lp;
        this.maxHeightDp = maxHeightDp;
        this.webView = webView;
        this.webViewSource = webViewSource;
    }


    public WebViewContainer(@NonNull Activity activity,
                            @Nullable ViewGroup parent,
                            ViewGroup.LayoutParams lp,
                            int heightLimit, @Nullable WebView webView, WebLayoutProvider webViewSource) {
        this.activity = activity;
        this.parentGroup = parent;
        this.useDefaultIndicator = false;
        this.heightLimit = heightLimit;
        this.layoutParams = lp;
        this.webView = webView;
        this.webViewSource = webViewSource;
    }


    /**
     * Reuses the supplied web view and marks it as external, or else creates a DefaultWebView.
     * buildContentView may later overwrite the state set here.
     */
    public final WebView createWebView() {
        WebView wv;
        if (webView != null) {
            wv = webView;
            loadState = 3;
        } else {
            String tag = WebConfig.TAG;
            wv = new DefaultWebView(activity);
            loadState = 1;
        }
        return wv;
    }

    public final ViewGroup buildContentView() {
        WebContentLayout content = new WebContentLayout(activity);
        content.setId(R.id.webview_container_id);
        content.setBackgroundColor(Color.WHITE);

        WebView webView;
        ViewGroup container;

        if (webViewSource == null) {
            // Without a provider, the web view itself is the child added to the content layout, so
            // a supplied web view must not already have a parent.
            container = webView = createWebView();
        } else {
            webView = webViewSource.getWebView();
            if (webView == null) {
                webView = createWebView();
                // When the provider has no web view, one is created and fills the provider's
                // layout, and that layout becomes the child.
                this.webViewSource.getLayout().addView(webView, -1, -1);
                String tag = WebConfig.TAG;
            } else {
                loadState = 3;
            }
            container = this.webViewSource.getLayout();
        }
        this.webView = webView;

        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(container, clp);
        if (content.webView == null) {
            content.webView = this.webView;
        }
        // This check runs after the state is first set, so an EnhancedWebView reports state 2
        // whether it was created or supplied.
        boolean isEnhanced = this.webView instanceof EnhancedWebView;
        String tag = WebConfig.TAG;
        if (isEnhanced) {
            loadState = 2;
        }

        // Because the stub is added after the web view, it sits above it in the frame, and it
        // stays empty until inflated.
        ViewStub vs = new ViewStub(activity);
        vs.setId(R.id.webview_empty_id);
        clp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(vs, clp);

        FrameLayout.LayoutParams lp;
        if (useDefaultIndicator) {
            DefaultIndicatorView vh = new DefaultIndicatorView(activity);
            if (maxHeightDp > 0) {
                float density = activity.getResources().getDisplayMetrics().density;
                // Converts dp to pixels with rounding: 3 dp at density 2.75 gives (int)(8.25 +
                // 0.5) = 8 px.
                int height = (int) (maxHeightDp * density + 0.5f);
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            } else {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vh.indicatorHeight);
            }

            if (indicatorColor != -1) {
                vh.setColor(indicatorColor);
            }

            lp.gravity = Gravity.TOP;
            viewHolder = vh;
            content.addView(vh, lp);
            // The indicator starts hidden and sits at the top of the frame, over the web view.
            vh.setVisibility(View.GONE);
        } else if (customView != null) {
            viewHolder = customView;
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ((DefaultIndicatorView) customView).indicatorHeight);
            content.addView(customView, lp);
            customView.setVisibility(View.GONE);
        }
        return content;
    }

}
