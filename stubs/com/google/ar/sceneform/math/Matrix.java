// Stand-in for Sceneform's com.google.ar.sceneform.math.Matrix (Sceneform is not served): a 4x4
// column-major matrix held in data.
package com.google.ar.sceneform.math;

public class Matrix {
    public float[] data = new float[16];

    public Matrix() {
        data[0] = data[5] = data[10] = data[15] = 1.0f;
    }

}
