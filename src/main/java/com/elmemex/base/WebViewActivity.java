/*
 * Picks a title and a page under the app's assets from the launching intent and loads that page in
 * the bound WebView. Back then steps through the page history before leaving, and the WebView is
 * destroyed when the screen goes away. The binding field is set in onCreate and read by the other
 * two callbacks, which check it for null first.
 */
package com.elmemex.base;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valrobex.androidscanner.databinding.ActivityWebBinding;

/**
 * Shows one of the app's agreements in a WebView; "type_key" picks it: 0 the user service
 * agreement, 1 the privacy policy, 2 the member agreement, 6 the auto-renew agreement.
 */
public class WebViewActivity extends AppCompatActivity {
    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String title;
        String page;
        // A missing extra reads as 0, and any value other than 1, 2 or 6 falls to the default, so
        // every launch shows some page.
        switch (getIntent().getIntExtra("type_key", 0)) {
            case 1:
                title = "隐私政策";
                page = "privacy.html";
                break;
            case 2:
                title = "会员协议";
                page = "member.html";
                break;
            case 6:
                title = "自动续费协议";
                page = "renew.html";
                break;
            default:
                title = "用户服务协议";
                page = "user.html";
                break;
        }
        setTitle(title);
        WebView webView = binding.show;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/agreement/" + page);
    }

    @Override
    public void onBackPressed() {
        // Back first undoes navigation inside the page, so a link followed within an agreement
        // returns to it rather than closing the screen.
        if (binding != null && binding.show.canGoBack()) {
            binding.show.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // destroy() frees the WebView's resources, after which the view can no longer be used,
            // so this runs just before super.onDestroy().
            binding.show.destroy();
        }
        super.onDestroy();
    }
}
