/*
 * Holds shared constants set once at class load: the UTC time zone, the CP1252 charset, and empty
 * per-thread slots for a time zone and locale.
 */
package app.json;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.TimeZone;

public final class CommonConstants {
    public static final TimeZone UTC;
    public static final Charset CP1252;
    public static final ThreadLocal<TimeZone> threadTimeZone;
    public static final ThreadLocal<Locale> threadLocale;

    static {
        threadTimeZone = new ThreadLocal<>();
        threadLocale = new ThreadLocal<>();
        CP1252 = Charset.forName("CP1252");
        UTC = TimeZone.getTimeZone("UTC");
    }
}
