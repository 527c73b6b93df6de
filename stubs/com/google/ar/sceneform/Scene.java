// Stand-in for Sceneform's com.google.ar.sceneform.Scene (Sceneform is not served): the root of the
// node graph and its camera.
package com.google.ar.sceneform;

public class Scene extends NodeParent {
    private final Camera camera;

    Scene(SceneView view) {
        this.camera = new Camera(view);
    }

    public Camera getCamera() {
        return camera;
    }
}
