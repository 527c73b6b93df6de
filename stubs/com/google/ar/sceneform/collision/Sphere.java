// Stand-in for Sceneform's com.google.ar.sceneform.collision.Sphere (Sceneform is not served).
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

public class Sphere {
    private final Vector3 center;
    private final float radius;

    public Sphere(float radius, Vector3 center) {
        this.radius = radius;
        this.center = new Vector3(center);
    }

    public Vector3 getCenter() {
        return new Vector3(center);
    }

    public float getRadius() {
        return radius;
    }
}
