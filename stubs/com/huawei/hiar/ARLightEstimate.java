// Stand-in for Huawei AR Engine's com.huawei.hiar.ARLightEstimate (AR Engine is not served): with no
// camera image there is no valid estimate.
package com.huawei.hiar;

import java.nio.ByteBuffer;

public class ARLightEstimate {

    public enum State {
        NOT_VALID,
        VALID
    }

    ARLightEstimate() {
    }

    public State getState() {
        return State.NOT_VALID;
    }

    public float getPixelIntensity() {
        return 0f;
    }

    /** The environment texture, or null when there is none. */
    public ByteBuffer acquireEnvironmentTexture() {
        return null;
    }
}
