package app.lighting;

/**
 * Where AR Engine gathers the environment texture from: a box of 10 m around the point where the
 * session started, as (min x, min y, min z, max x, max y, max z) in metres.
 */
public final class EnvironmentProbe {
    public static final float[] probe = {-5f, -5f, -5f, 5f, 5f, 5f};

    private EnvironmentProbe() {
    }
}
