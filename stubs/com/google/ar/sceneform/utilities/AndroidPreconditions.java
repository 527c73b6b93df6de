// Stand-in for Sceneform's com.google.ar.sceneform.utilities.AndroidPreconditions (Sceneform is not
// served).
package com.google.ar.sceneform.utilities;

import android.os.Looper;

public class AndroidPreconditions {

    /** Throws unless called on the UI thread. */
    public static void checkUiThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called from the UI thread.");
        }
    }
}
