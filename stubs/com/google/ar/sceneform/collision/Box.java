// Stand-in for Sceneform's com.google.ar.sceneform.collision.Box (Sceneform is not served): an
// oriented box by centre, half extents and rotation.
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Matrix;
import com.google.ar.sceneform.math.Vector3;

public class Box {
    private final Vector3 center;
    private final Vector3 size;
    private final Matrix rotationMatrix = new Matrix();

    public Box(Vector3 size, Vector3 center) {
        this.size = new Vector3(size);
        this.center = new Vector3(center);
    }

    public Vector3 getCenter() {
        return new Vector3(center);
    }

    /** Half the size along each axis. */
    public Vector3 getExtents() {
        return size.scaled(0.5f);
    }

    public Matrix getRawRotationMatrix() {
        return rotationMatrix;
    }
}
