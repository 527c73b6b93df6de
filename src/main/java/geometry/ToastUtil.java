package geometry;

import com.huawei.hiar.ARPose;

/**
 * Lengths and areas of AR measurements, in metres and square metres.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    /** Straight-line distance between two poses' positions. */
    public static double distance(ARPose a, ARPose b) {
        double dx = a.tx() - b.tx();
        double dy = a.ty() - b.ty();
        double dz = a.tz() - b.tz();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Area of a closed polygon given by its corners (x, y, z); the last corner may repeat the
     * first. The corners are taken to lie in one plane, as points on a measured surface do: half
     * the length of the sum of the cross products of consecutive corners.
     */
    public static double polygonArea(double[][] points) {
        int n = points.length;
        if (n > 1 && same(points[0], points[n - 1])) {
            n--;
        }
        if (n < 3) {
            return 0;
        }
        double sx = 0;
        double sy = 0;
        double sz = 0;
        for (int i = 0; i < n; i++) {
            double[] p = points[i];
            double[] q = points[(i + 1) % n];
            sx += p[1] * q[2] - p[2] * q[1];
            sy += p[2] * q[0] - p[0] * q[2];
            sz += p[0] * q[1] - p[1] * q[0];
        }
        return Math.sqrt(sx * sx + sy * sy + sz * sz) / 2;
    }

    /** Area of the polygon whose corners are given in order, as {@link #polygonArea}. */
    public static double calculateArea(double[][] points) {
        return polygonArea(points);
    }

    private static boolean same(double[] a, double[] b) {
        return a[0] == b[0] && a[1] == b[1] && a[2] == b[2];
    }
}
