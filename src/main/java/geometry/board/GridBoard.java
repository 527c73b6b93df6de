/*
 * Wraps a Surface with a Grid and adds geometry helpers for points on it. renderQuad warps four
 * corner points onto a square output, and distance gives a rounded point-to-point length.
 * countTransitions walks a pixel line and returns a Segment recording how often the set/unset
 * state changes along it. CountComparator orders those Segments by that count.
 */
package geometry.board;

import app.util.DeviceInfo;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

import imaging.QuadBuilder;
import imaging.Renderer;
import imaging.Surface;

import detector.Grid;

import core.EnhanceStartAction;
import core.SplashFallbackAd;

public final class GridBoard {
    public final Grid grid;
    public final Surface board;

    public GridBoard(Surface painter) throws SplashFallbackAd {
        board = painter;
        // The Grid gets the surface, the constant 10 and the surface centre; integer division
        // means a surface 101 wide yields a centre x of 50.
        grid = new Grid(painter, 10, painter.width / 2, painter.height / 2);
    }

    // Maps the quadrilateral given by the four corners onto a square image of the given size.
    public static Surface renderQuad(Surface shell, EnhanceStartAction corner1, EnhanceStartAction corner2, EnhanceStartAction corner3,
                                      EnhanceStartAction corner4, int origin1, int origin2) throws SplashFallbackAd {
        // Destination corners sit half a pixel inside the output, clockwise from top-left. Source
        // corners are passed in the order 1, 4, 3, 2, so corner4 lands top-right and corner2
        // bottom-left.
        return Renderer.instance.render(shell, origin1, origin2, QuadBuilder.build(0.5f, 0.5f, origin1 - 0.5f, 0.5f,
                origin1 - 0.5f, origin2 - 0.5f, 0.5f, origin2 - 0.5f,
                corner1.x, corner1.y, corner4.x, corner4.y, corner3.x, corner3.y, corner2.x, corner2.y));
    }

    public static int distance(EnhanceStartAction point1, EnhanceStartAction point2) {
        // The float distance is rounded to an int by DeviceInfo, so sub-pixel differences are
        // lost.
        final float dist = DeviceInfo.distance(point1.x, point1.y, point2.x, point2.y);
        return DeviceInfo.round(dist);
    }

    public final boolean isInside(EnhanceStartAction point) {
        // Upper bounds are exclusive: a point with x equal to board.width or y equal to
        // board.height is outside.
        return (point.x >= 0
                && point.x < board.width
                && point.y > 0
                && point.y < board.height);
    }

    // Walks the line between the two points (Bresenham) and counts the changes between set and unset cells.
    public final Segment countTransitions(EnhanceStartAction point1, EnhanceStartAction point2) {
        // Float coordinates are truncated by the cast, so 3.9 becomes pixel 3.
        int x0 = (int) point1.x;
        int y0 = (int) point1.y;
        int x1 = (int) point2.x;
        int y1 = (int) point2.y;

        // For steep lines the axes are swapped so the loop always advances along the longer axis.
        // Each isSet call swaps them back to read the right pixel.
        final boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);

        if (steep) {
            int temp = x0;
            x0 = y0;
            y0 = temp;
            temp = x1;
            x1 = y1;
            y1 = temp;
        }

        final int deltaX = Math.abs(x1 - x0);
        final int deltaY = Math.abs(y1 - y0);

        // Starting at minus half of deltaX makes y step near the midpoint. Example (0,0) to (4,2):
        // deltaX 4, deltaY 2, error -2. The first step gives 0 (no y move) and the second gives 2
        // (y becomes 1, error back to -2).
        int error = -deltaX / 2;
        final int xDir = x0 < x1 ? 1 : -1;
        final int yDir = y0 < y1 ? 1 : -1;

        // The first pixel seeds the state, so only later changes count as transitions.
        boolean isInside = board.isSet(steep ? y0 : x0, steep ? x0 : y0);
        int transitions = 0;

        // The loop checks the pixel before advancing and exits once x0 equals x1, so the pixel at
        // the end point is never sampled.
        while (x0 != x1) {
            boolean isSet = board.isSet(steep ? y0 : x0, steep ? x0 : y0);
            if (isSet != isInside) {
                isInside = isSet;
                transitions++;
            }
            error += deltaY;

            if (error > 0) {
                // If y already equals y1 the walk stops at once rather than stepping past the end
                // row.
                if (y0 == y1) {
                    break;
                }
                y0 += yDir;
                error -= deltaX;
            }
            x0 += xDir;
        }

        return new Segment(point1, point2, transitions);
    }

    /**
     * Missing keys start at 1; existing counts are boxed back after adding one.
     */
    public static void increment(Map<EnhanceStartAction, Integer> distMap, EnhanceStartAction key) {
        final Integer current = distMap.get(key);
        distMap.put(key, current != null ? current + 1 : 1);
    }

    public static final class Segment {
        public final EnhanceStartAction start;
        public final EnhanceStartAction end;
        /**
         * The number of set/unset changes counted along the line between start and end.
         */
        public final int crossings;

        public Segment(EnhanceStartAction start, EnhanceStartAction end, int transitions) {
            this.start = start;
            this.end = end;
            this.crossings = transitions;
        }

        @Override
        public String toString() {
            return start + "/" + end + "/" + crossings;
        }
    }

    public static final class CountComparator implements Serializable, Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            // The comparator is raw, so anything that is not a Segment fails with
            // ClassCastException. Subtracting sorts by ascending crossing count.
            final Segment s1 = (Segment) obj1;
            final Segment s2 = (Segment) obj2;
            return s1.crossings - s2.crossings;
        }
    }
}
