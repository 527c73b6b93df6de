// Not part of Huawei AR Engine: the script of the stand-in device that the stand-ins in this package
// report (AR Engine is not served, and there is no camera here). The engine service counts as
// installed only after a test's own call of installEngine(). The scene is a flat floor (y = 0);
// the phone's camera is held at a position the script moves it to, looking straight down, with the
// top of the screen towards -z. Hit tests cast the ray of a 60 degree (vertical) pinhole camera
// through the screen point onto the floor, as a device would see it.
package com.huawei.hiar;

public final class ScriptedScene {
    /** Vertical field of view of the stand-in camera, in degrees. */
    static final float FIELD_OF_VIEW = 60f;
    /** Looking straight down: a quarter turn about x, from -z to -y. */
    static final float[] LOOKING_DOWN = {(float) -Math.sqrt(0.5), 0f, 0f, (float) Math.sqrt(0.5)};

    static boolean engineInstalled;
    static ARPose cameraPose = new ARPose(new float[]{0f, 1f, 0f}, LOOKING_DOWN);

    private ScriptedScene() {
    }

    /** Makes the AR Engine service count as installed. */
    public static void installEngine() {
        engineInstalled = true;
    }

    /** Holds the camera at (x, height, z) above the floor, looking straight down. */
    public static void holdCameraAt(float x, float height, float z) {
        cameraPose = new ARPose(new float[]{x, height, z}, LOOKING_DOWN);
    }

    /** The floor, the one plane of the scene. */
    static final class Floor extends ARPlane {
        @Override
        public PlaneType getType() {
            return PlaneType.HORIZONTAL_UPWARD_FACING;
        }

        @Override
        public boolean isPoseInPolygon(ARPose pose) {
            return Math.abs(pose.ty()) < 1e-4f;
        }

        @Override
        public TrackingState getTrackingState() {
            return TrackingState.TRACKING;
        }
    }

    /** A feature point on the floor; its normal, the floor's, is estimated. */
    static final class FloorPoint extends ARPoint {
        @Override
        public OrientationMode getOrientationMode() {
            return OrientationMode.ESTIMATED_SURFACE_NORMAL;
        }

        @Override
        public TrackingState getTrackingState() {
            return TrackingState.TRACKING;
        }
    }

    static final Floor FLOOR = new Floor();

    /** Back to a device without the AR Engine service, its camera 1 m above the origin. */
    public static void reset() {
        engineInstalled = false;
        holdCameraAt(0f, 1f, 0f);
    }
}
