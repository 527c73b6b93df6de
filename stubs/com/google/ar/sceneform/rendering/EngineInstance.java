// Stand-in for Sceneform's internal com.google.ar.sceneform.rendering.EngineInstance (Sceneform is
// not served). No render engine is rebuilt here, so there is none to hand out.
package com.google.ar.sceneform.rendering;

public class EngineInstance {

    /** The render engine, or null when none exists. */
    public static IEngine getEngine() {
        return null;
    }
}
