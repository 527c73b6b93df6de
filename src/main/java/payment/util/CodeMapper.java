/*
 * Static lookup tables turn 1-based codes into names, messages or other numbers. Code 0 and any
 * unlisted code hit throw null, which raises NullPointerException. The exception is
 * opcodeNameOrNull, which returns the text "null" instead. errorJson combines two of the tables
 * for one code. The remaining helpers are one-step wrappers for string building, bytecode writing,
 * intent checks and an Unsafe compare-and-swap retry.
 */
package payment.util;

import android.content.Context;
import android.content.Intent;

import app.util.Dispatcher;
import com.alibaba.fastjson.asm.ByteVector;
import com.alibaba.fastjson.asm.MethodWriter;

import checks.ParameterChecks;

import permission.PermissionChecker2;

import org.json.JSONException;
import org.json.JSONObject;

import sun.misc.Unsafe;

public final class CodeMapper {

    public static String opcodeName(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return "CONTINUOUS";
            case 2: return "TEXT";
            case 3: return "BINARY";
            case 4: return "PING";
            case 5: return "PONG";
            case 6: return "CLOSING";
            default: throw null;
        }
    }

    /**
     * Zero counts as a missing value. The exception message comes from ParameterChecks, and the
     * stack trace is passed with that class's name to trimStackTrace before throwing.
     */
    public static void requireNonNull(int value, String str) {
        if (value == 0) {
            IllegalArgumentException exception = new IllegalArgumentException(ParameterChecks.describeParameter(str));
            ParameterChecks.trimStackTrace(exception, ParameterChecks.class.getName());
            throw exception;
        }
    }

    public static int[] newSlotsOf8() {
        return r8.EnumUnboxingUtility.values(8);
    }

    /**
     * The mapping is not in order: for example 7 gives 12, 9 gives 3 and 16 gives -1.
     */
    public static int toNetworkCode(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 7: return 12;
            case 8: return 8;
            case 9: return 3;
            case 10: return 13;
            case 11: return 11;
            case 12: return 9;
            case 13: return 10;
            case 14: return 15;
            case 15: return 20;
            case 16: return -1;
            default: throw null;
        }
    }

    /**
     * Never throws: 0 and unknown codes return the four-letter string "null", not a Java null.
     */
    public static String opcodeNameOrNull(int code) {
        switch (code) {
            case 0: return "null";
            case 1: return "CONTINUOUS";
            case 2: return "TEXT";
            case 3: return "BINARY";
            case 4: return "PING";
            case 5: return "PONG";
            case 6: return "CLOSING";
            default: return "null";
        }
    }

    public static ByteVector invokeAndReturn(Dispatcher dispatcher, MethodWriter methodWriter, Dispatcher.Target target) {
        // A fresh vector is created for the dispatcher to fill, so each call returns its own
        // buffer.
        ByteVector vector = new ByteVector();
        dispatcher.dispatch(methodWriter, target, vector);
        return vector;
    }

    /**
     * Code 1 gives "0"; codes 2 to 14 give SDK followed by code plus 98, so 2 gives SDK100 and 14
     * gives SDK112.
     */
    public static String sdkVersionName(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return "0";
            case 2: return "SDK100";
            case 3: return "SDK101";
            case 4: return "SDK102";
            case 5: return "SDK103";
            case 6: return "SDK104";
            case 7: return "SDK105";
            case 8: return "SDK106";
            case 9: return "SDK107";
            case 10: return "SDK108";
            case 11: return "SDK109";
            case 12: return "SDK110";
            case 13: return "SDK111";
            case 14: return "SDK112";
            default: throw null;
        }
    }

    public static int[] newSlotsOf5() {
        return r8.EnumUnboxingUtility.values(5);
    }

    public static boolean tryStartIntent(Context className, Intent intent, Context context, Intent message) {
        // The first intent only receives a URI built from the first context. The returned answer
        // comes from checking the second intent against the second context.
        intent.setData(PermissionChecker2.uriFor(className));
        return PermissionChecker2.canStart(context, message);
    }

    public static void appendIdChar(StringBuilder current, int value, char id, String defaultId) {
        current.append(value);
        current.append(id);
        current.append(defaultId);
    }

    /**
     * Several codes share a name: 5 to 7 all give telecom3G and 8 to 9 give unicom3G; 16 gives
     * none.
     */
    public static String networkTypeName(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return "WIFI";
            case 2: return "unicom2G";
            case 3: return "mobile2G";
            case 4: return "telecom2G";
            case 5: return "telecom3G";
            case 6: return "telecom3G";
            case 7: return "telecom3G";
            case 8: return "unicom3G";
            case 9: return "unicom3G";
            case 10: return "LTE";
            case 11: return "IDEN";
            case 12: return "HSUPA";
            case 13: return "HSPA";
            case 14: return "HSPAP";
            case 15: return "5G";
            case 16: return "none";
            default: throw null;
        }
    }

    /**
     * One code indexes both tables. For code 2, error_code is SDK100 and error_msg is image size
     * error. An out-of-range code throws inside the first lookup, before anything is added.
     */
    public static JSONObject errorJson(int code) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("error_code", sdkVersionName(code));
        json.put("error_msg", errorMessage(code));
        return json;
    }

    public static StringBuilder logAndNewBuilder(MethodWriter methodWriter, int value, String part1, String part2, String part3) {
        // The field instruction is written first; the returned builder is new and empty.
        methodWriter.visitFieldInsn(value, part1, part2, part3);
        return new StringBuilder();
    }

    public static String authStateName(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return "STATE_UNKNOWN";
            case 2: return "STATE_AIP_AUTH_OK";
            case 3: return "STATE_TRUE_AIP_USER";
            case 4: return "STATE_POSSIBLE_CLOUD_USER";
            case 5: return "STATE_TRUE_CLOUD_USER";
            default: throw null;
        }
    }

    /**
     * Integer division truncates before the add: size 10, oldStart 2, newStart 3, newWidth 1 gives
     * 8/3 = 2, plus 1 = 3. A newStart of zero throws ArithmeticException.
     */
    public static int scaledOffset(int size, int oldStart, int newStart, int newWidth) {
        return ((size - oldStart) / newStart + newWidth);
    }

    public static String substringTail(String str, int offset, int index) {
        // offset is added to the length, so a negative offset trims the end: ("abcdef", -2, 1)
        // takes substring(1, 4), which is "bcd".
        return str.substring(index, str.length() + offset);
    }

    public static boolean compareAndSwapField(Unsafe unsafe, Object className, long code, Object from, Object to) {
        // The swap is retried while the field still holds from, which covers a failed attempt with
        // no real change. Once another value is seen it gives up and returns false.
        do {
            if (unsafe.compareAndSwapObject(className, code, from, to)) {
                return true;
            }

        } while (unsafe.getObject(className, code) == from);
        return false;
    }

    public static int[] newSlotsOf16() {
        return r8.EnumUnboxingUtility.values(16);
    }

    public static String errorMessage(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return "Success";
            case 2: return "image size error";
            case 3: return "image length error";
            case 4: return "read image file error";
            case 5: return "user_info size error";
            case 6: return "group_id format error";
            case 7: return "group_id size error";
            case 8: return "uid format error";
            case 9: return "uid size error";
            case 10: return "connection or read data time out";
            case 11: return "unsupported image format";
            // This message ends with a colon and a space.
            case 12: return "illegal request id found: ";
            case 13: return "wait for aysnc result timeout";
            case 14: return "download file failed";
            default: throw null;
        }
    }

    public static String appendAndGet(StringBuilder current, int value, String m) {
        // value and m are appended in that order and the whole builder contents are returned, not
        // just the new part.
        current.append(value);
        current.append(m);
        return current.toString();
    }
}
