package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time strings for saved files, and two small sums. The name stamps (yyyyMMddHHmmssSSS, to the
 * millisecond, as the batch saves name one page after another with them) go after a file's title,
 * as "文件扫描" + stamp + ".jpg"; the creation times (yyyy-MM-dd HH:mm:ss) go in a saved record's
 * createTime, as the screens that format their own dates write it.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static long lastStamp;

    /** Never the same twice: a page saved in the same millisecond as the last gets the next one. */
    private static synchronized String nameStamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(lastStamp));
    }

    private static String createdAt() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public static String timestamp() {
        return nameStamp();
    }

    public static String getTimestamp() {
        return nameStamp();
    }

    public static String getTimeStamp() {
        return nameStamp();
    }

    public static String getDeviceId() {
        return nameStamp();
    }

    public static String getCurrentDate() {
        return nameStamp();
    }

    public static String fileSuffix() {
        return nameStamp();
    }

    public static String getDeviceName() {
        return nameStamp();
    }

    public static String getCurrentTime() {
        return createdAt();
    }

    public static String currentTime() {
        return createdAt();
    }

    public static String deviceId() {
        return createdAt();
    }

    /** Straight-line distance between (x1, y1) and (x2, y2). */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static int round(float value) {
        return Math.round(value);
    }
}
