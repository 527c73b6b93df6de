package ocr;

import android.util.Base64;

/** Base64 text of bytes, without line breaks (as Baidu's image APIs take it). */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
