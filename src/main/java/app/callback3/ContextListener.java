/*
 * Declares one callback, onEvent, that receives a non-null Android Context and one further
 * non-null object.
 */
package app.callback3;

import I1lll11lI1.IIil111llI_2;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ContextListener {
    void onEvent(@NonNull Context context, @NonNull IIil111llI_2 adEvent);
}
