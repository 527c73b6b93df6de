// Stand-in for Sceneform's com.google.ar.sceneform.math.Matrix (Sceneform is not served): a 4x4
// column-major matrix held in data.
package com.google.ar.sceneform.math;

public class Matrix {
    public float[] data = new float[16];

    public Matrix() {
        data[0] = data[5] = data[10] = data[15] = 1.0f;
    }

    public Matrix(float[] data) {
        System.arraycopy(data, 0, this.data, 0, 16);
    }

    /** The rotation matrix of q. */
    public void makeRotation(Quaternion q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        data[0] = 1 - 2 * (y * y + z * z);
        data[1] = 2 * (x * y + z * w);
        data[2] = 2 * (x * z - y * w);
        data[3] = 0;
        data[4] = 2 * (x * y - z * w);
        data[5] = 1 - 2 * (x * x + z * z);
        data[6] = 2 * (y * z + x * w);
        data[7] = 0;
        data[8] = 2 * (x * z + y * w);
        data[9] = 2 * (y * z - x * w);
        data[10] = 1 - 2 * (x * x + y * y);
        data[11] = 0;
        data[12] = data[13] = data[14] = 0;
        data[15] = 1;
    }
}
