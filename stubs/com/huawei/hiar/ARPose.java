// Stand-in for Huawei AR Engine's com.huawei.hiar.ARPose (AR Engine is not served): a translation
// and a rotation quaternion.
package com.huawei.hiar;

public class ARPose {
    private final float[] translation;
    private final float[] rotation;

    ARPose(float[] translation, float[] rotation) {
        this.translation = translation.clone();
        this.rotation = rotation.clone();
    }

    public static ARPose makeTranslation(float tx, float ty, float tz) {
        return new ARPose(new float[]{tx, ty, tz}, new float[]{0f, 0f, 0f, 1f});
    }

    public float tx() {
        return translation[0];
    }

    public float ty() {
        return translation[1];
    }

    public float tz() {
        return translation[2];
    }

    /** Writes the pose's axis (0 = x, 1 = y, 2 = z), times scale, into dest at offset. */
    public void getTransformedAxis(int axis, float scale, float[] dest, int offset) {
        float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
        float ax, ay, az;
        switch (axis) {
            case 0:
                ax = 1 - 2 * (y * y + z * z);
                ay = 2 * (x * y + z * w);
                az = 2 * (x * z - y * w);
                break;
            case 1:
                ax = 2 * (x * y - z * w);
                ay = 1 - 2 * (x * x + z * z);
                az = 2 * (y * z + x * w);
                break;
            case 2:
                ax = 2 * (x * z + y * w);
                ay = 2 * (y * z - x * w);
                az = 1 - 2 * (x * x + y * y);
                break;
            default:
                throw new IllegalArgumentException("axis " + axis);
        }
        dest[offset] = ax * scale;
        dest[offset + 1] = ay * scale;
        dest[offset + 2] = az * scale;
    }

    /** The pose as a column-major 4x4 matrix, local to world. */
    void toMatrix(float[] dest, int offset) {
        // Package-private here, while AR Engine's ARPose.toMatrix is public; each axis fills one
        // column, so the identity rotation writes 1 at 0, 5 and 10, and the translation goes at 12
        // to 14.
        for (int axis = 0; axis < 3; axis++) {
            getTransformedAxis(axis, 1f, dest, offset + axis * 4);
            dest[offset + axis * 4 + 3] = 0f;
        }
        dest[offset + 12] = translation[0];
        dest[offset + 13] = translation[1];
        dest[offset + 14] = translation[2];
        dest[offset + 15] = 1f;
    }
}
