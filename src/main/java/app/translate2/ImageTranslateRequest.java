/*
 * Turns a Bitmap into a signed multipart translation request. translateImage writes the bitmap as
 * a JPEG into the cache directory and checks the file. It fills TranslateParams with the
 * languages, a salt, a MAC address, a device id string and a timestamp, signs them with two hash
 * rounds, and hands the params to the Dispatcher registered under "default". Failures are not
 * thrown; they are reported through AppUtils.postResult with negative codes. loadDeviceIdInfo
 * resolves the device id once per process from several stored copies in a fixed order, then writes
 * the result back to those stores.
 */
package app.translate2;

import app.deviceid.DeviceIdHelper;
import app.deviceid.DeviceIdInfo;
import app.deviceid.HostInfo;
import formdata.FilePart;
import app.registry.Dispatcher;
import app.registry.Registry;
import app.translate.ui.LoginResultHandler;
import app.translator.ImageTranslator;
import app.util.DigestUtil;
import app.util.HashUtil;
import app.util.ToastUtil;
import app.util2.AppUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ImageTranslateRequest extends ImageTranslator {
    /**
     * 缓存目录
     */
    public File cacheDir;
    /**
     * Shared through Registry.entries under the key "default"; the constructor reuses an existing
     * entry or registers a new ImageTranslateClient, so requests created after the first share one
     * dispatcher.
     */
    public Dispatcher httpClient;
    /**
     * Copied into each TranslateParams. appId is also the first input to the sign, while key is
     * appended only in the second hash round.
     */
    public String appId, key;

    public ImageTranslateRequest(String appId, String key) {
        this.appId = appId;
        this.key = key;
        // Prefers the external cache directory and falls back to the internal one when
        // getExternalCacheDir returns null, for example when external storage is not mounted.
        Context context = AppUtils.appContext;
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        this.cacheDir = cacheDir;
        // Check-then-put on the shared registry map: only the first constructor call with no
        // "default" entry creates a client, and later ones pick it up.
        Dispatcher dispatcher = (Dispatcher) ((HashMap) Registry.entries).get("default");
        if (dispatcher == null) {
            dispatcher = new ImageTranslateClient();
            ((HashMap) Registry.entries).put("default", dispatcher);
        }
        this.httpClient = dispatcher;
    }

    /**
     * Result codes given to the handler: -1003 for a null or recycled bitmap, -1005 when the JPEG
     * could not be written, -1001 for no dispatcher, -1002 for an invalid temp file, and -1004 for
     * a file of 50 MiB or more. On success nothing is posted here, because the handler goes to the
     * dispatcher instead.
     */
    @Override
    public final void translateImage(String sourceLanguageCodeStr, String targetLanguageCodeStr, Bitmap bitmap,
            LoginResultHandler handler) {
        // Set to 1 only when opening and compressing raised no exception; the labelled block lets
        // a failed mkdirs jump straight to the saved check with 0.
        int saved;
        if (bitmap != null && !bitmap.isRecycled()) {
            // The file name is the millisecond clock with no extension, so the later ".png" test
            // does not match and the part is sent as image/jpeg.
            File tempFile = new File(this.cacheDir, System.currentTimeMillis() + "");
            saveBitmap: {
                // A missing cache directory is created first; if mkdirs fails, nothing is written
                // and -1005 is reported.
                if (!tempFile.getParentFile().exists()) {
                    if (!tempFile.getParentFile().mkdirs()) {
                        saved = 0;
                        break saveBitmap;
                    }
                }

                FileOutputStream outputStream = null;

                try {
                    outputStream = new FileOutputStream(tempFile);
                    // Encodes at JPEG quality 85. Only an exception while opening or writing sets
                    // saved to 0, and the finally block closes the stream on both paths.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                    try {
                        outputStream.flush();
                    } catch (Exception ignored) {
                    }
                    saved = 1;
                } catch (Exception e) {
                    saved = 0;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            if (saved != 0) {
                // The new params already hold the "appid" field, added by the TranslateParams
                // constructor.
                TranslateParams translateParams = new TranslateParams(this.appId, this.key);
                int code;
                if (this.httpClient == null) {
                    code = -1001;
                } else if (!ToastUtil.isFileValid(tempFile)) {
                    code = -1002;
                } else {
                    long fileSize = 0L;
                    // The file is checked again before its length is read; if the check failed,
                    // the size stays 0 and passes the limit.
                    if (ToastUtil.isFileValid(tempFile)) {
                        fileSize = tempFile.length();
                    }

                    // 52428800 bytes is 50 × 1024 × 1024, so a file of exactly 50 MiB is already
                    // rejected with -1004.
                    if (fileSize >= 52428800L) {
                        code = -1004;
                    } else {
                        String mimeType = "image/jpeg";
                        if (tempFile.getName().toLowerCase().endsWith(".png")) {
                            mimeType = "image/png";
                        }

                        if (!TextUtils.isEmpty("image")) {
                            // Sent as the multipart part named "image"; the same entry is read
                            // back below to hash the file for the sign.
                            translateParams.files.put("image", new FilePart(tempFile, mimeType, tempFile.getName()));
                        }

                        translateParams.addParam("from", sourceLanguageCodeStr);
                        translateParams.addParam("to", targetLanguageCodeStr);
                        // The salt is the millisecond clock, while timestamp below is a separate
                        // read in seconds. For example, 123456789 ms gives the salt "123456789"
                        // and the timestamp "123456", provided the clock has not moved between the
                        // two reads.
                        String salt = String.valueOf(System.currentTimeMillis());
                        // 02:00:00:00:00:00 is the placeholder Android reports when the real
                        // address is hidden. It stays as the value unless WifiManager or the wlan0
                        // interface yields another one.
                        String mac = "02:00:00:00:00:00";
                        WifiManager wifiManager = (WifiManager) AppUtils.appContext.getApplicationContext()
                                .getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo;
                        String macWifiManager;
                        // The WifiManager address is used only when it is non-empty and differs
                        // from the placeholder. Otherwise the network interfaces are scanned.
                        if (wifiManager != null && (wifiInfo = wifiManager.getConnectionInfo()) != null
                                && !TextUtils.isEmpty(macWifiManager = wifiInfo.getMacAddress())
                                && !"02:00:00:00:00:00".equals(macWifiManager)) {
                            mac = macWifiManager.toUpperCase();
                        } else {
                            // Fall back to the hardware address of the wlan0 interface
                            try {
                                // Only the interface named wlan0 counts. Any exception during the
                                // scan leaves mac at the placeholder.
                                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                                    if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                                        continue;
                                    }

                                    // A null hardware address ends the search at the first wlan0
                                    // match and keeps the placeholder.
                                    byte[] hb = networkInterface.getHardwareAddress();
                                    if (hb == null) {
                                        break;
                                    }

                                    StringBuilder macBuilder = new StringBuilder();
                                    for (byte bc : hb) {
                                        // Each byte becomes two upper-case hex digits and a colon,
                                        // so the bytes 0x0A and 0xFF give "0A:FF:". The trailing
                                        // colon is then removed, giving "0A:FF".
                                        macBuilder.append(String.format("%02X:", bc));
                                    }

                                    if (macBuilder.length() > 0) {
                                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                                        mac = macBuilder.toString().toUpperCase();
                                        break;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // Resolved once per process; later requests reuse the cached DeviceIdInfo
                        // without touching storage.
                        DeviceIdInfo cuidInfo = loadDeviceIdInfo(AppUtils.appContext);
                        String imei = (String) cuidInfo.hardwareId;
                        // A missing hardware id becomes "0", so the cuid still has a second half.
                        if (TextUtils.isEmpty(imei)) {
                            imei = "0";
                        }

                        String md5 = (String) cuidInfo.deviceId;

                        StringBuilder cuid = new StringBuilder();
                        // The cuid is the device id, a pipe, then the hardware id reversed:
                        // deviceId "abc" with hardware id "123" gives "abc|321", and with no
                        // hardware id it gives "abc|0".
                        cuid.append(md5).append("|")
                                .append((new StringBuffer(imei)).reverse().toString());
                        String cuidString = cuid.toString();
                        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                        translateParams.addParam("salt", salt);
                        translateParams.addParam("mac", mac);
                        translateParams.addParam("cuid", cuidString);
                        translateParams.addParam("timestamp", timestamp);
                        // The sign input is appid, then the file hash (only when the image file is
                        // valid), then salt, cuid, mac and timestamp. Changing the order or any of
                        // these values changes the sign.
                        StringBuilder signBuilder = new StringBuilder();
                        signBuilder.append(translateParams.appId);
                        FileInputStream inputStream = null;
                        // Reads the image part back from files. If it is absent, imageFile stays
                        // null and no file hash goes into the sign input.
                        FilePart httpFile = (FilePart) translateParams.files.get("image");
                        File imageFile = null;
                        if (httpFile != null) {
                            imageFile = httpFile.file;
                        }

                        // If hashing fails, fileMd5 stays null, and StringBuilder.append then adds
                        // the text "null" to the sign input.
                        if (ToastUtil.isFileValid(imageFile)) {
                            String fileMd5 = null;
                            try {
                                if (imageFile.isFile()) {
                                    inputStream = new FileInputStream(imageFile);
                                    String digestHex;

                                    try {
                                        // The file is hashed in 1 KiB chunks, so the image is
                                        // never fully loaded into memory. Either exception leaves
                                        // digestHex null.
                                        MessageDigest digest = MessageDigest.getInstance("MD5");
                                        byte[] buffer = new byte[1024];

                                        int length;
                                        while ((length = inputStream.read(buffer)) != -1) {
                                            digest.update(buffer, 0, length);
                                        }

                                        digestHex = DigestUtil.toHex(digest.digest());
                                    } catch (NoSuchAlgorithmException e) {
                                        e.printStackTrace();
                                        digestHex = null;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        digestHex = null;
                                    }

                                    try {
                                        // The stream is closed after hashing whether or not the
                                        // digest succeeded.
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    fileMd5 = digestHex;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            signBuilder.append(fileMd5);
                        }

                        signBuilder.append(salt).append(cuidString).append(mac)
                                .append(timestamp);
                        // sign = hash(hash(appid + fileMd5 + salt + cuid + mac + timestamp) +
                        // key), so the key only enters the second round.
                        md5 = DigestUtil.hash(signBuilder.toString());
                        StringBuilder md5Builder = new StringBuilder();
                        md5Builder.append(md5).append(translateParams.key);
                        md5 = DigestUtil.hash(md5Builder.toString());
                        translateParams.addParam("sign", md5);
                        // On this path the dispatcher owns the handler, and the return skips
                        // postResult.
                        this.httpClient.dispatch(translateParams, handler);
                        return;
                    }
                }

                // Reached only after one of the validation codes -1001, -1002 or -1004 was set
                // above.
                AppUtils.postResult(code, handler);
            } else {
                AppUtils.postResult(-1005, handler);
            }

        } else {
            AppUtils.postResult(-1003, handler);
        }
    }

    /**
     * Resolves the device id once and caches it, reading and writing the stored copies.
     */
    private static DeviceIdInfo loadDeviceIdInfo(Context appContext) {
        // Double-checked locking on DeviceIdHelper.cached with DeviceIdInfo.class as the monitor,
        // so only the first caller runs the lookup and write-back.
        if (DeviceIdHelper.cached == null) {
            synchronized (DeviceIdInfo.class) {
                if (DeviceIdHelper.cached == null) {
                    SystemClock.uptimeMillis();
                    DeviceIdHelper helper = new DeviceIdHelper(appContext);
                    // Queries hosts for the action, limited to this app's own package. The first
                    // host's signatureMatched is passed to the wider query below.
                    ArrayList hosts = (ArrayList) helper.queryHosts(new Intent("com.baidu.intent.action.GALAXY")
                            .setPackage(helper.context.getPackageName()), true);
                    boolean signatureMatched;
                    if (hosts.size() == 0) {
                        // With no host found, a warning is logged three times and signatureMatched
                        // is false.
                        for (int i = 0; i < 3; i++) {
                            Log.w("DeviceId",
                                    "galaxy lib host missing meta-data,make sure you know the right way to integrate galaxy");
                        }
                        signatureMatched = false;
                    } else {
                        signatureMatched = ((HostInfo) hosts.get(0)).signatureMatched;
                        if (!signatureMatched) {
                            for (int i = 0; i < 3; i++) {
                                Log.w("DeviceId",
                                        "galaxy config err, In the release version of the signature should be matched");
                            }
                        }
                    }
                    // Lookup order, stopping at the first non-null result: own libcuid.so, other
                    // hosts' libcuid.so, the setting com.baidu.deviceid.v2, the external copy
                    // (only with read permission), the older settings pair, the legacy external
                    // copy, and finally a freshly derived id.
                    File cuidFile = new File(helper.context.getFilesDir(), "libcuid.so");
                    DeviceIdInfo info;
                    if (cuidFile.exists()) {
                        info = DeviceIdInfo.parse(DeviceIdHelper.decode(DeviceIdHelper.readFile(cuidFile)));
                    } else {
                        info = null;
                    }
                    if (info == null) {
                        // flags records which sources were reached: 0x10 for hosts, 2 for the
                        // external copy, 8 for the settings pair, 1 for the legacy copy and 4 for
                        // the derived id. The write-back steps below test these bits.
                        helper.flags |= 0x10;
                        List hostList = helper.queryHosts(new Intent("com.baidu.intent.action.GALAXY"),
                                signatureMatched);
                        String filesDirName = "files";
                        File filesDir = helper.context.getFilesDir();
                        // If the files directory has a different name, that name is used when
                        // building the other hosts' paths.
                        if (!"files".equals(filesDir.getName())) {
                            Log.e("DeviceId",
                                    "fetal error:: app files dir name is unexpectedly :: "
                                    + filesDir.getAbsolutePath());
                            filesDirName = filesDir.getName();
                        }
                        for (HostInfo host : (ArrayList<HostInfo>) hostList) {
                            // Hosts marked ignored are skipped, and the first file that exists and
                            // parses wins.
                            if (!host.ignored) {
                                File hostCuidFile = new File(new File(host.applicationInfo.dataDir, filesDirName),
                                        "libcuid.so");
                                if (hostCuidFile.exists()) {
                                    info = DeviceIdInfo.parse(DeviceIdHelper.decode(DeviceIdHelper.readFile(hostCuidFile)));
                                    if (info != null) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (info == null) {
                        // Parses the encoded value stored in the v2 setting, which the write-back
                        // below fills.
                        info = DeviceIdInfo.parse(DeviceIdHelper.decode(helper.getSetting("com.baidu.deviceid.v2")));
                    }
                    boolean canReadExternal = helper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (info == null && canReadExternal) {
                        helper.flags |= 2;
                        // Reached only with read permission; flag 2 later forces a rewrite of the
                        // v2 setting and the legacy backup.
                        info = DeviceIdHelper.loadFromExternalStorage();
                    }
                    if (info == null) {
                        helper.flags |= 8;
                        String deviceId = helper.getSetting("com.baidu.deviceid");
                        String hardwareId = helper.getSetting("bd_setting_i");
                        // A missing stored hardware id is read from the device and saved back to
                        // bd_setting_i when it is non-empty.
                        if (TextUtils.isEmpty(hardwareId)) {
                            hardwareId = helper.readHardwareId("");
                            if (!TextUtils.isEmpty(hardwareId)) {
                                helper.putSetting("bd_setting_i", hardwareId);
                            }
                        }
                        if (TextUtils.isEmpty(deviceId)) {
                            // Without a stored device id, the code reads the setting whose key is
                            // the hex digest of "com.baidu" + hardwareId + ANDROID_ID, with an
                            // empty ANDROID_ID left out.
                            String androidId = Settings.Secure.getString(helper.context.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            deviceId = helper.getSetting(HashUtil.digestHex(("com.baidu" + hardwareId
                                    + (TextUtils.isEmpty(androidId) ? "" : androidId)).getBytes(), true));
                        }
                        // A settings result counts only when deviceId is non-empty; hardwareId may
                        // still be empty.
                        if (!TextUtils.isEmpty(deviceId)) {
                            info = new DeviceIdInfo((byte) 0);
                            info.deviceId = deviceId;
                            info.hardwareId = hardwareId;
                        } else {
                            info = null;
                        }
                    }
                    String readHardwareId;
                    int hardwareIdRead;
                    // hardwareIdRead records that readHardwareId already ran, so the final
                    // fallback reuses its value instead of reading again.
                    if (info == null && canReadExternal) {
                        helper.flags |= 1;
                        readHardwareId = helper.readHardwareId("");
                        info = DeviceIdHelper.loadLegacy(readHardwareId);
                        hardwareIdRead = 1;
                    } else {
                        readHardwareId = null;
                        hardwareIdRead = 0;
                    }
                    if (info == null) {
                        helper.flags |= 4;
                        String hardwareId = hardwareIdRead == 0 ? helper.readHardwareId("") : readHardwareId;
                        info = new DeviceIdInfo((byte) 0);
                        String androidId = Settings.Secure.getString(helper.context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // The derived deviceId is the hex digest of "com.baidu" plus ANDROID_ID,
                        // or of "com.baidu" alone when ANDROID_ID is empty.
                        info.deviceId = HashUtil.digestHex(("com.baidu"
                                + (TextUtils.isEmpty(androidId) ? "" : androidId)).getBytes(), true);
                        info.hardwareId = hardwareId;
                    }
                    File localCuidFile = new File(helper.context.getFilesDir(), "libcuid.so");
                    String encoded;
                    // The local file is rewritten when it was missing at lookup time (flag 0x10)
                    // or no longer exists. Otherwise encoded stays null and is computed later if
                    // needed.
                    if ((helper.flags & 0x10) == 0 && localCuidFile.exists()) {
                        encoded = null;
                    } else {
                        if (TextUtils.isEmpty(null)) {
                            encoded = DeviceIdHelper.encode(info.serialize());
                        } else {
                            encoded = null;
                        }
                        FileOutputStream outputStream = null;
                        try {
                            // Write failures are swallowed, and the lookup result is still cached
                            // below.
                            outputStream = helper.context.openFileOutput("libcuid.so", 1);
                            outputStream.write(encoded.getBytes());
                            outputStream.flush();
                        } catch (Exception ignored) {
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    boolean canWriteSettings = helper.hasPermission(Manifest.permission.WRITE_SETTINGS);
                    // The v2 setting is written only with WRITE_SETTINGS, and only when the id
                    // came from external storage (flag 2) or the setting is still empty. encoded
                    // is reused when already computed.
                    if (canWriteSettings && ((helper.flags & 2) != 0
                            || TextUtils.isEmpty(helper.getSetting("com.baidu.deviceid.v2")))) {
                        if (TextUtils.isEmpty(encoded)) {
                            encoded = DeviceIdHelper.encode(info.serialize());
                        }
                        helper.putSetting("com.baidu.deviceid.v2", encoded);
                    }
                    // The external v2 backup is rewritten when the settings pair was consulted
                    // (flag 8) or the backup file does not exist.
                    if (helper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        File backupFile = new File(Environment.getExternalStorageDirectory(),
                                "backups/.SystemConfig/.cuid2");
                        if ((helper.flags & 8) != 0 || !backupFile.exists()) {
                            DeviceIdHelper.writeExternalV2(TextUtils.isEmpty(encoded)
                                    ? DeviceIdHelper.encode(info.serialize()) : encoded);
                        }
                    }
                    // The settings pair is written when the legacy copy was consulted (flag 1) or
                    // com.baidu.deviceid is empty.
                    if (canWriteSettings && ((helper.flags & 1) != 0
                            || TextUtils.isEmpty(helper.getSetting("com.baidu.deviceid")))) {
                        helper.putSetting("com.baidu.deviceid", (String) info.deviceId);
                        helper.putSetting("bd_setting_i", (String) info.hardwareId);
                    }
                    // The legacy backup needs a non-empty hardware id. It is rewritten when flag 2
                    // is set or the file is absent.
                    if (helper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && !TextUtils.isEmpty((String) info.hardwareId)) {
                        File legacyFile = new File(Environment.getExternalStorageDirectory(),
                                "backups/.SystemConfig/.cuid");
                        if ((helper.flags & 2) != 0 || !legacyFile.exists()) {
                            DeviceIdHelper.writeExternalLegacy((String) info.hardwareId,
                                    (String) info.deviceId);
                        }
                    }
                    // Assigned only after every write-back attempt, so later callers skip straight
                    // to the return.
                    DeviceIdHelper.cached = info;
                    SystemClock.uptimeMillis();
                }
            }
        }

        return DeviceIdHelper.cached;
    }

}
