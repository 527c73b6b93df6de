package font.type3;

import java.security.SecureRandom;

/**
 * One shared SecureRandom, made on first use.
 */
public final class SecureRandomSource {

    private SecureRandomSource() {
    }

    public static final class Holder {
        public static final SecureRandom INSTANCE = new SecureRandom();
    }
}
