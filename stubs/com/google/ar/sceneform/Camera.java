// Stand-in for Sceneform's com.google.ar.sceneform.Camera (Sceneform is not served). With no AR
// session the camera stays at the origin looking down -Z with a 60 degree vertical field of view,
// over the scene view's size.
package com.google.ar.sceneform;

import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
    private static final float VERTICAL_FOV_DEGREES = 60f;
    private final SceneView view;

    Camera(SceneView view) {
        this.view = view;
    }

    /** The ray from the camera through the screen point (x, y) in pixels. */
    public Ray screenPointToRay(float x, float y) {
        float width = Math.max(1, view.getWidth());
        float height = Math.max(1, view.getHeight());
        float tan = (float) Math.tan(Math.toRadians(VERTICAL_FOV_DEGREES / 2));
        float nx = (2 * x / width - 1) * tan * (width / height);
        float ny = (1 - 2 * y / height) * tan;
        Vector3 direction = getWorldRotation().rotateVector(new Vector3(nx, ny, -1f));
        return new Ray(getWorldPosition(), direction);
    }
}
