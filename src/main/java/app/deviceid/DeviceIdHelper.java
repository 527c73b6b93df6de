package app.deviceid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds, reads and stores the device id that the picture-translation service asks for: in this
 * app's files, in system settings, in other apps that answer the same broadcast, and in backup
 * files on external storage. Stored texts are kept Base64-encoded.
 */
public final class DeviceIdHelper {
    /** The id once resolved; shared by every caller. */
    public static DeviceIdInfo cached;

    public final Context context;
    /** Which sources were tried (1 legacy backup, 2 external backup, 4 made fresh, 8 settings, 16 other hosts). */
    public int flags;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    /** The apps that receive the intent; with checkSignature, the ones signed unlike this app are ignored. */
    public List<HostInfo> queryHosts(Intent intent, boolean checkSignature) {
        ArrayList<HostInfo> hosts = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        if (receivers == null) {
            return hosts;
        }
        for (ResolveInfo receiver : receivers) {
            if (receiver.activityInfo == null || receiver.activityInfo.applicationInfo == null) {
                continue;
            }
            HostInfo host = new HostInfo();
            host.applicationInfo = receiver.activityInfo.applicationInfo;
            host.packageName = receiver.activityInfo.packageName;
            host.signatureMatched = packageManager.checkSignatures(context.getPackageName(), host.packageName)
                    == PackageManager.SIGNATURE_MATCH;
            host.ignored = checkSignature && !host.signatureMatched;
            hosts.add(host);
        }
        return hosts;
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The stored text decoded, or null when it is empty or not Base64. */
    public static String decode(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        try {
            return new String(Base64.decode(stored.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean writeFile(File file, String text) {
        if (text == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public String getSetting(String name) {
        try {
            return Settings.System.getString(context.getContentResolver(), name);
        } catch (Exception e) {
            return null;
        }
    }

    public void putSetting(String name, String value) {
        try {
            Settings.System.putString(context.getContentResolver(), name, value);
        } catch (Exception ignored) {
        }
    }

    public boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** The telephony device id when the app may read it, else the fallback. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String readHardwareId(String fallback) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                String id = telephony.getDeviceId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            }
        } catch (Exception ignored) {
        }
        return fallback;
    }

    private static File backupDir() {
        return new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig");
    }

    /** The id kept in the external backup file, or null. */
    public static DeviceIdInfo loadFromExternalStorage() {
        File file = new File(backupDir(), ".cuid2");
        if (!file.exists()) {
            return null;
        }
        return DeviceIdInfo.parse(decode(readFile(file)));
    }

    public static void writeExternalV2(String encoded) {
        writeFile(new File(backupDir(), ".cuid2"), encoded);
    }

    /**
     * The id kept in the legacy backup file, whose text is "hardwareId=deviceId", when it was made
     * for this hardware id (an empty hardware id accepts any).
     */
    public static DeviceIdInfo loadLegacy(String hardwareId) {
        File file = new File(backupDir(), ".cuid");
        if (!file.exists()) {
            return null;
        }
        String text = decode(readFile(file));
        if (text == null) {
            return null;
        }
        int split = text.indexOf('=');
        if (split < 0) {
            return null;
        }
        String storedHardwareId = text.substring(0, split);
        String deviceId = text.substring(split + 1);
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        if (!TextUtils.isEmpty(hardwareId) && !hardwareId.equals(storedHardwareId)) {
            return null;
        }
        DeviceIdInfo info = new DeviceIdInfo((byte) 0);
        info.deviceId = deviceId;
        info.hardwareId = storedHardwareId;
        return info;
    }

    public static void writeExternalLegacy(String hardwareId, String deviceId) {
        writeFile(new File(backupDir(), ".cuid"), encode(hardwareId + "=" + deviceId));
    }
}
