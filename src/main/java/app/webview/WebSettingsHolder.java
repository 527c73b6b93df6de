/*
 * Marker interface, parameterized by a WebSettings subtype, that declares no methods.
 */
package app.webview;

import android.webkit.WebSettings;

public interface WebSettingsHolder<T extends WebSettings> {
}
