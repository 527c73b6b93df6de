// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ShapeFactory (Sceneform is not served).
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

public final class ShapeFactory {

    private ShapeFactory() {
    }

    /**
     * Unlike Sceneform, builds no mesh; radius 0.1 keeps size 0.2.
     */
    public static ModelRenderable makeSphere(float radius, Vector3 center, Material material) {
        return new ModelRenderable("sphere", new Vector3(radius * 2, radius * 2, radius * 2), center, material);
    }

    public static ModelRenderable makeCube(Vector3 size, Vector3 center, Material material) {
        return new ModelRenderable("cube", size, center, material);
    }
}
