/*
 * Stateless helpers for paints, string joining, a Sceneform vertex and int-to-name tables. Builder
 * helpers append to the StringBuilder passed in and keep its earlier contents. priorityName and
 * stageName return the literal text "null" for an unknown input, while jsActionName throws
 * NullPointerException instead.
 */
package ui.task;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.widget.TextView;

import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Vertex;
import com.tencent.smtt.utils.TbsLog;

import app.json.FlagHolder;
import screen.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GraphicsTextUtils {
    /**
     * Appends true when any bit of i is set in holder.flags, then the char and the string. For
     * example, flags 6 with i 4 gives true, and with i 1 gives false.
     */
    public static void appendFlagged(FlagHolder holder, int i, StringBuilder builder, char c, String s) {
        builder.append((holder.flags & i) != 0);
        builder.append(c);
        builder.append(s);
    }

    public static Paint createAntiAliasPaint(boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * Skips start plus length characters, so start 2 and length 3 on "abcdefg" give "fg". A sum
     * beyond the string length throws StringIndexOutOfBoundsException. name is the label the null
     * check reports.
     */
    public static String substringFrom(int start, int length, String s, String name) {
        String result = s.substring(start + length);
        Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    public static String concatFive(String s, String s1, String s2, String s3, String s4) {
        return s + s1 + s2 + s3 + s4;
    }

    public static Vertex buildVertex(Vector3 position, Vector3 normal, Vertex.UvCoordinate uv) {
        return Vertex.builder().setPosition(position).setNormal(normal).setUvCoordinate(uv).build();
    }

    public static String priorityName(int priority) {
        if (priority == 1) {
            return "LOW";
        }
        if (priority == 2) {
            return "NORMAL";
        }
        if (priority == 3) {
            return "HIGH";
        }
        if (priority == 4) {
            return "IMMEDIATE";
        }
        return "null";
    }

    public static String concatThree(String s, String s1, String s2) {
        return s + s1 + s2;
    }

    public static int[] getDefaultSizes() {
        return r8.EnumUnboxingUtility.values(7);
    }

    /**
     * The trace is appended after whatever the builder already holds, so a prefix set by the
     * caller is logged with it under tag.
     */
    public static void logStackTrace(Throwable e, StringBuilder builder, String tag) {
        builder.append(Log.getStackTraceString(e));
        TbsLog.i(tag, builder.toString());
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown color. Anti-aliasing is set
     * second, so it is then left unchanged.
     */
    public static void applyPaintColor(String color, Paint paint, boolean antiAlias) {
        paint.setColor(Color.parseColor(color));
        paint.setAntiAlias(antiAlias);
    }

    public static void setConcatenatedText(String s, String s1, String s2, TextView view) {
        view.setText(DensityUtils.concat(DensityUtils.concat(s, s1), s2));
    }

    public static String stageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        }
        if (stage == 2) {
            return "RESOURCE_CACHE";
        }
        if (stage == 3) {
            return "DATA_CACHE";
        }
        if (stage == 4) {
            return "SOURCE";
        }
        if (stage == 5) {
            return "ENCODE";
        }
        if (stage == 6) {
            return "FINISHED";
        }
        return "null";
    }

    /**
     * Codes 1 to 7 map to the action strings; any other code throws NullPointerException.
     */
    public static String jsActionName(int action) {
        if (action == 1) {
            return "none";
        }
        if (action == 2) {
            return "js://wappay";
        }
        if (action == 3) {
            return "js://update";
        }
        if (action == 4) {
            return "loc:openweb";
        }
        if (action == 5) {
            return "loc:setResult";
        }
        if (action == 6) {
            return "loc:exit";
        }
        if (action != 7) {
            throw null;
        }
        return "js://localWebPay";
    }

    /**
     * Returns the whole builder content, including text appended before this call.
     */
    public static String appendThree(StringBuilder builder, String s, String s1, String s2) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    public static void appendFour(StringBuilder builder, String s, String s1, String s2, String s3) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }
}
