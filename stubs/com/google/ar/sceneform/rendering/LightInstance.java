// Stand-in for Sceneform's internal com.google.ar.sceneform.rendering.LightInstance (Sceneform is
// not served). iI1I1ilI1i is the library's minified clean-up callback; no renderer light exists
// here to release.
package com.google.ar.sceneform.rendering;

public class LightInstance {
    LightInstance() {
    }

    public static void iI1I1ilI1i(LightInstance instance) {
    }
}
