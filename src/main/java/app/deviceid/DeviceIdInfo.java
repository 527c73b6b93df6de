package app.deviceid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A device id and the hardware id it was made from, stored as a small JSON text. */
public final class DeviceIdInfo {
    public String deviceId;
    public String hardwareId;

    /** The byte only marks the constructor the id loader uses; it carries no value. */
    public DeviceIdInfo(byte marker) {
    }

    /** The info stored in the text, or null when the text is empty or holds no device id. */
    public static DeviceIdInfo parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            String deviceId = json.optString("deviceid", null);
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            }
            DeviceIdInfo info = new DeviceIdInfo((byte) 0);
            info.deviceId = deviceId;
            info.hardwareId = json.optString("imei", "");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public String serialize() {
        try {
            JSONObject json = new JSONObject();
            json.put("deviceid", deviceId);
            json.put("imei", hardwareId == null ? "" : hardwareId);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
