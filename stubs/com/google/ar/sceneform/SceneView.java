// Stand-in for Sceneform's com.google.ar.sceneform.SceneView (Sceneform is not served): the surface
// a scene is drawn on. No renderer exists here, so nothing is drawn.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SceneView extends SurfaceView {
    private final Scene scene = new Scene(this);

    public SceneView(Context context) {
        super(context);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    /** Sceneform's default animation time: the time itself (its compiled lambda, as the app calls it). */
    public static long _lambda$new$0$SceneView(long time) {
        return time;
    }

    /** Maps the frame time to the time animations run on. */
    public interface AnimationTimeTransformer {
        long getAnimationTime(long time);
    }
}
