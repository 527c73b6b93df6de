/*
 * Gives an empty body to both onRequest and onEvent, so a subclass of this abstract class
 * overrides only the callback it needs and the other one does nothing.
 */
package app.callback3;

import I1lll11lI1.I1i1I1I1I1_2;
import I1lll11lI1.IIiiiliIli_2;
import I1lll11lI1.IIil111llI_2;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class CallbackAdapter implements ContextListener, ContextCallback {
    @Override // app.callback3.ContextCallback
    public void onRequest(Context context, I1i1I1I1I1_2 adRequest, IIiiiliIli_2 adResponder) {
    }

    @Override // app.callback3.ContextListener
    public void onEvent(@NonNull Context context, @NonNull IIil111llI_2 adEvent) {
    }
}
