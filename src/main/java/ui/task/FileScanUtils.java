/*
 * Static helpers for the scanning screens: small int-to-value tables, string builders that append
 * pieces in a fixed order, and one ByteBuffer read. The builder helpers change the StringBuilder
 * or StringBuffer they are given. mapCode, mapOffset, ecLevelName and mapVersion throw
 * NullPointerException on an unknown input. noteTypeName, taskStateName and exposureStateName
 * return the four-letter text "null" instead of a null reference.
 */
package ui.task;

import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrobex.androidscanner.common.entity.FileBean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileScanUtils {
    public static final int[] lookupOrder = {2, 1, 4, 3};

    public static int[] getCodes() {
        return r8.EnumUnboxingUtility.values(2);
    }

    /**
     * Only 1 and 2 are accepted: 1 gives 46 and 2 gives itself. Any other value reaches throw
     * null, which raises NullPointerException.
     */
    public static int mapCode(int code) {
        if (code == 1) {
            return 46;
        }
        if (code != 2) {
            throw null;
        }
        return 2;
    }

    public static void appendIntAndStrings(StringBuilder builder, int value, String s, String s1) {
        builder.append(value);
        builder.append(s);
        builder.append(s1);
    }

    /**
     * The byte order stays set on the buffer after the call. The absolute getInt does not move the
     * position. For example, bytes 01 00 00 00 read as 1 little-endian and as 16777216 big-endian.
     */
    public static int readIntOrdered(ByteBuffer buffer, ByteOrder order) {
        buffer.order(order);
        return buffer.getInt(buffer.position());
    }

    /**
     * Inputs 1 to 4 give 0, 3, 6 and 7, and input 5 gives -1. Anything else throws
     * NullPointerException.
     */
    public static int mapOffset(int index) {
        if (index == 1) {
            return 0;
        }
        if (index == 2) {
            return 3;
        }
        if (index == 3) {
            return 6;
        }
        if (index == 4) {
            return 7;
        }
        if (index != 5) {
            throw null;
        }
        return -1;
    }

    /**
     * Levels 1 to 4 map to L, M, Q and H in that order; other values throw NullPointerException.
     */
    public static String ecLevelName(int level) {
        if (level == 1) {
            return "L";
        }
        if (level == 2) {
            return "M";
        }
        if (level == 3) {
            return "Q";
        }
        if (level != 4) {
            throw null;
        }
        return "H";
    }

    public static void setFileTimeAndType(SimpleDateFormat format, Date date, FileBean bean, int type) {
        bean.setCreateTime(format.format(date));
        bean.setType(type);
    }

    /**
     * 1 gives 47 and 2 gives 3; any other version throws NullPointerException.
     */
    public static int mapVersion(int version) {
        if (version == 1) {
            return 47;
        }
        if (version != 2) {
            throw null;
        }
        return 3;
    }

    public static int[] getSizes() {
        return r8.EnumUnboxingUtility.values(8);
    }

    public static StringBuilder concatFive(String s, String s1, String s2, String s3, String s4) {
        return new StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * An unknown type returns the literal text "null", not a null reference.
     */
    public static String noteTypeName(int type) {
        if (type == 1) {
            return "ENDNOTE";
        }
        if (type == 2) {
            return "FOOTNOTE";
        }
        return "null";
    }

    public static String concatWithFragment(String s, Fragment fragment, String s1) {
        return s + fragment + s1;
    }

    /**
     * The given builder is not cleared. Its earlier contents plus the view text are copied into
     * buffer, followed by text. The caller gets a new builder that starts with suffix.
     */
    public static StringBuilder appendViewText(TextView view, StringBuilder builder, StringBuffer buffer, String text, String suffix) {
        builder.append((Object) view.getText());
        buffer.append(builder.toString());
        buffer.append(text);
        return new StringBuilder().append(suffix);
    }

    public static String taskStateName(int state) {
        if (state == 1) {
            return "INITIALIZE";
        }
        if (state == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (state == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    public static void appendBoolAndStrings(StringBuilder builder, boolean flag, String s, String s1, String s2) {
        builder.append(flag);
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
    }

    public static int[] getIndices() {
        return r8.EnumUnboxingUtility.values(5);
    }

    public static String concatUri(String s, Uri uri) {
        return s + uri;
    }

    public static StringBuilder concatTwo(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }

    /**
     * Covers 1 to 5; other values yield the text "null".
     */
    public static String exposureStateName(int state) {
        if (state == 1) {
            return "EXPOSURE_ONCE";
        }
        if (state == 2) {
            return "EXPOSURE_MORE_THAN_ONCE";
        }
        if (state == 3) {
            return "RESUME_FORM_PAGE";
        }
        if (state == 4) {
            return "RESUME_FORM_BACK";
        }
        if (state == 5) {
            return "NOT_EXPOSURE";
        }
        return "null";
    }
}
