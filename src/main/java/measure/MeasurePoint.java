package measure;

import com.google.ar.core.Anchor;

/**
 * One point of an AR measurement: its anchor in the world and the length, in metres, of the
 * segment that ends at it (0 for the first point of a line). The area screen calls that length
 * {@link #length}, the distance screen {@link #distance}.
 */
public final class MeasurePoint {
    public Anchor anchor;
    public double length;
    public double distance;
}
