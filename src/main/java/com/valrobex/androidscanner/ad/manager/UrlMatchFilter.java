package com.valrobex.androidscanner.ad.manager;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/**
 * This filter is stateless, so one instance can be shared across Linkify calls.
 */
public class UrlMatchFilter implements Linkify.TransformFilter {
    public UrlMatchFilter(DownloadApkConfirmDialog.UrlFilterCallback callback) {
    }

    // Links to the matched text as it is.
    @Override
    public final String transformUrl(Matcher matcher, String s) {
        return matcher.group();
    }
}
