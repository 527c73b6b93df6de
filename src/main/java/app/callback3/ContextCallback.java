/*
 * Declares one callback, onRequest, that receives an Android Context and two further objects, all
 * marked non-null.
 */
package app.callback3;

import I1lll11lI1.I1i1I1I1I1_2;
import I1lll11lI1.IIiiiliIli_2;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ContextCallback {
    void onRequest(@NonNull Context context, @NonNull I1i1I1I1I1_2 adRequest, @NonNull IIiiiliIli_2 adResponder);
}
