/*
 * Mutable holder of four float edges whose toString prints them in left, top, right, bottom order
 * inside square brackets, whatever order the fields are declared in; for left 1, top 2, right 3,
 * bottom 4 the values appear as 1, 2, 3, 4.
 */
package app.geometry;

import payment.util.TextUtil;

/**
 * 四个浮点值，以[left,top,right,bottom]的形式输出
 */
public class FloatQuad {
    public float right;
    public float bottom;
    public float left;
    public float top;

    @Override
    public String toString() {
        return TextUtil.newBuilder("[")
                .append(left)
                .append(",")
                .append(top)
                .append(",")
                .append(right)
                .append(",")
                .append(bottom)
                .append("]")
                .toString();
    }

}
