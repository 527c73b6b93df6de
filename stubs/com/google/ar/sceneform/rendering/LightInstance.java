// Stand-in for Sceneform's internal com.google.ar.sceneform.rendering.LightInstance (Sceneform is
// not served). dispose() is the library's clean-up, which its finalizer runs on the main thread; no
// renderer light exists here to release.
package com.google.ar.sceneform.rendering;

public class LightInstance {
    LightInstance() {
    }

    public void dispose() {
    }
}
