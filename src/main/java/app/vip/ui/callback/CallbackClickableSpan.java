package app.vip.ui.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import l1lIillll1.il1III1iII_2;
import l1lIillll1.l1liIlI1ll.lIliii1iii.iI1I1ilI1i;

/**
 * Makes a text span clickable; any click runs the callback, whichever view was clicked.
 */
public final class CallbackClickableSpan extends ClickableSpan {
    public final iI1I1ilI1i<il1III1iII_2> callback;

    public CallbackClickableSpan(iI1I1ilI1i<il1III1iII_2> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        callback.invoke();
    }
}
