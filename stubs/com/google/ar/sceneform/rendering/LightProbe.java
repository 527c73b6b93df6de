// Stand-in for Sceneform's com.google.ar.sceneform.rendering.LightProbe (Sceneform is not served).
// dispose() is the library's clean-up, which its finalizer runs on the main thread; no environment
// light exists here to release.
package com.google.ar.sceneform.rendering;

public class LightProbe {
    LightProbe() {
    }

    public void dispose() {
    }
}
