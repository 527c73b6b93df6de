/*
 * Same behaviour as CallbackClickSpan: a clickable text span whose click runs the stored
 * no-argument callback, whatever view was clicked.
 */
package app.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import callbacks.Callback2;

import kotlin.Unit;

public final class LinkClickSpan extends ClickableSpan {
    public final Callback2<Unit> callback;

    public LinkClickSpan(Callback2<Unit> block) {
        super();
        callback = block;
    }

    @Override
    public void onClick(View widget) {
        callback.invoke();
    }
}
