// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ModelRenderable (Sceneform is not
// served): a shape, kept as its kind, size and centre.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

public class ModelRenderable extends Renderable {
    final String shape;
    final Vector3 size;
    final Vector3 center;
    final Material material;

    ModelRenderable(String shape, Vector3 size, Vector3 center, Material material) {
        this.shape = shape;
        this.size = new Vector3(size);
        this.center = new Vector3(center);
        this.material = material;
    }
}
