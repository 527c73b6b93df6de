// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Renderable (Sceneform is not served):
// something a node shows; nothing renders it here.
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
    private boolean shadowCaster = true;

    Renderable() {
    }

    public boolean isShadowCaster() {
        return shadowCaster;
    }

    public void setShadowCaster(boolean castsShadows) {
        this.shadowCaster = castsShadows;
    }
}
