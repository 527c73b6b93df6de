// Stand-in for Sceneform's com.google.ar.sceneform.math.MathHelper (Sceneform is not served).
package com.google.ar.sceneform.math;

public class MathHelper {
    static final float FLT_EPSILON = 1.19209290E-07f;
    static final float MAX_DELTA = 1.0E-10f;

    /** Whether a and b are equal within a relative tolerance, or an absolute one near zero. */
    public static boolean almostEqualRelativeAndAbs(float a, float b) {
        float diff = Math.abs(a - b);
        if (diff <= MAX_DELTA) {
            return true;
        }
        a = Math.abs(a);
        b = Math.abs(b);
        float largest = Math.max(a, b);
        return diff <= largest * FLT_EPSILON;
    }
}
