package geometry

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Plane geometry for the touch views: distances, rotation about a centre, extremes of four. */
object PointUtils {
    /** Straight-line distance between a and b. */
    @JvmStatic
    fun calculateDistance(a: PointF, b: PointF): Float {
        val dx = a.x - b.x
        val dy = a.y - b.y
        return sqrt(dx * dx + dy * dy)
    }

    /** p turned by degree degrees about center (clockwise on screen, where y points down). */
    @JvmStatic
    fun rotate(center: Point, p: Point, degree: Float): PointF {
        val radians = Math.toRadians(degree.toDouble())
        val dx = (p.x - center.x).toDouble()
        val dy = (p.y - center.y).toDouble()
        val x = center.x + dx * cos(radians) - dy * sin(radians)
        val y = center.y + dx * sin(radians) + dy * cos(radians)
        return PointF(x.toFloat(), y.toFloat())
    }

    @JvmStatic
    fun max4(a: Int, b: Int, c: Int, d: Int): Int = maxOf(maxOf(a, b), maxOf(c, d))

    @JvmStatic
    fun min4(a: Int, b: Int, c: Int, d: Int): Int = minOf(minOf(a, b), minOf(c, d))
}
