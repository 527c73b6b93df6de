// Stand-in for Sceneform's com.google.ar.sceneform.rendering.LightProbe (Sceneform is not served).
// iI1I1ilI1i is the library's minified clean-up callback; no environment light exists here to
// release.
package com.google.ar.sceneform.rendering;

public class LightProbe {
    LightProbe() {
    }

    public static void iI1I1ilI1i(LightProbe probe) {
    }
}
