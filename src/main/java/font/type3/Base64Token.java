package font.type3;

import android.util.Base64;

import java.security.SecureRandom;

public class Base64Token {
    public byte[] bytes;

    /**
     * Only isLost == 2 allocates the 8-byte buffer; any other value leaves bytes null.
     */
    public Base64Token(int isLost) {
        if (isLost!= 2){
            return;
        }
        bytes = new byte[8];
    }
    public String toBase64() {
        // reads the shared SecureRandom holder; the value itself is not used
        SecureRandom random = SecureRandomSource.Holder.INSTANCE;
        // No trailing '=' and no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public Base64Token(byte[] data) {
        bytes = data;
    }

    public Base64Token() {
        bytes = new byte[8];
    }
}
