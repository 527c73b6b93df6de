/*
 * String-building helpers that append their parts in argument order, plus 1-based code tables. In
 * those tables, 0 and any unlisted code run throw null and raise NullPointerException.
 * requireNonNull treats an int value of zero as missing.
 */
package payment.util;

import checks.ParameterChecks;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TextUtil {

    /**
     * The check is on an int, not a reference: only the value 0 fails. The message comes from
     * ParameterChecks, which is also given the exception to trim before it is thrown.
     */
    public static void requireNonNull(int value, String str) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException(ParameterChecks.describeParameter(str));
            ParameterChecks.trimStackTrace(exception, ParameterChecks.class.getName());
            throw exception;
        }
    }

    public static String concatLong(String str, long num) {
        return str + num;
    }

    /**
     * The formatted date and suffix are appended to the builder, and its full contents, including
     * earlier text, are returned.
     */
    public static String appendDate(SimpleDateFormat formatter, Date date, StringBuilder current, String suffix) {
        current.append(formatter.format(date));
        current.append(suffix);
        return current.toString();
    }

    public static StringBuilder buildString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static String appendFour(StringBuilder current, String part1, String part2, String part3, String part4) {
        current.append(part1);
        current.append(part2);
        current.append(part3);
        current.append(part4);
        return current.toString();
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * Valid codes shift down by two, so 1 gives -1, 2 gives 0 and 12 gives 10.
     */
    public static int mapIndex(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return -1;
            case 2: return 0;
            case 3: return 1;
            case 4: return 2;
            case 5: return 3;
            case 6: return 4;
            case 7: return 5;
            case 8: return 6;
            case 9: return 7;
            case 10: return 8;
            case 11: return 9;
            case 12: return 10;
            default: throw null;
        }
    }

    public static String offerTypeName(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return "PROMOTION";
            case 2: return "ORGANIC";
            default: throw null;
        }
    }

    /**
     * The substring excludes end, and indexes outside the text throw
     * StringIndexOutOfBoundsException before anything is appended.
     */
    public static void appendSubstring(String text, int start, int end, StringBuilder current, String suffix) {
        current.append(text.substring(start, end));
        current.append(suffix);
    }

    public static void appendMixed(StringBuilder current, int value, String part1, String part2, String part3) {
        current.append(value);
        current.append(part1);
        current.append(part2);
        current.append(part3);
    }

    public static int sumFour(int n1, int n2, int n3, int n4) {
        // Int addition wraps silently on overflow.
        return n1 + n2 + n3 + n4;
    }

    /**
     * Only codes 1 to 3 are valid: Unknown, Debit and Credit.
     */
    public static String accountTypeName(int code) {
        switch (code) {
            case 0: throw null;
            case 1: return "Unknown";
            case 2: return "Debit";
            case 3: return "Credit";
            default: throw null;
        }
    }
}
