// Stand-in for Sceneform's com.google.ar.sceneform.ArSceneView (Sceneform is not served). No ARCore
// session runs here, so there is never a current frame.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;

import com.google.ar.core.Frame;

public class ArSceneView extends SceneView {

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The latest ARCore frame, or null while no session is running. */
    public Frame getArFrame() {
        return null;
    }
}
