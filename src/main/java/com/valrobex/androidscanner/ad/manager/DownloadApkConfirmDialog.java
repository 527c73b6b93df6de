/*
 * Asks the user before an ad's app is downloaded, building its whole layout in code in onCreate:
 * the URL as text with web links made clickable, then a row of two equal-width buttons. Confirming
 * reports onConfirm and dismisses; the cancel button and the back key both go through cancel(),
 * which runs the cancel listener and so reports onCancel. The callback may be null, and then the
 * buttons only close the dialog.
 */
package com.valrobex.androidscanner.ad.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * 下载确认: asks before an ad's app is downloaded. The app's info link is shown as a link;
 * confirming or cancelling (back included) answers the ad SDK through its callback.
 */
public final class DownloadApkConfirmDialog extends Dialog {
    public final String url;
    public final DownloadConfirmCallBack callBack;

    public DownloadApkConfirmDialog(Activity activity, String url, DownloadConfirmCallBack callBack) {
        super(activity);
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载确认");
        // Converts 16dp to pixels, e.g. at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView info = new TextView(getContext());
        info.setText(url);
        // No scheme or match filter is given, so every Patterns.WEB_URL match becomes a link; the
        // last argument sits in Linkify's transform-filter place and sets the text each link
        // points to.
        Linkify.addLinks(info, Patterns.WEB_URL, null, null, new UrlMatchFilter(new UrlFilterCallback() {
        }));
        root.addView(info);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        // cancel() rather than dismiss(), so the cancel listener below runs and the SDK hears
        // onCancel.
        cancel.setOnClickListener(v -> cancel());
        Button confirm = new Button(getContext());
        confirm.setText("立即下载");
        // onConfirm is reported before the dialog closes; dismiss() does not run the cancel
        // listener, so a confirm never also reports onCancel.
        confirm.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onConfirm();
            }
            dismiss();
        });
        // Width 0 with weight 1 splits the row evenly; the second button gets a copy so the two
        // buttons don't share one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, params);
        buttons.addView(confirm, new LinearLayout.LayoutParams(params));
        root.addView(buttons);
        setContentView(root);

        // The back key lands here as well as the cancel button.
        setOnCancelListener(dialog -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
    }

    /**
     * Handed to UrlMatchFilter when the info link is made; the filter asks it nothing.
     */
    public interface UrlFilterCallback {
    }
}
