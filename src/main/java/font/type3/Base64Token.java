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
        // Flag 3 is NO_PADDING | NO_WRAP: no trailing '=' and no line breaks.
        return Base64.encodeToString(bytes,3);
    }

    public Base64Token(byte[] data) {
        bytes = data;
    }

    public Base64Token() {
        bytes = new byte[8];
    }
}
