/*
 * Exposes a Big5 Charset that is resolved once when the class loads.
 */
package app.text.charset;

import java.nio.charset.Charset;
import java.util.Collections;

public class CharsetConstants {
    public static final Charset BIG5 = Charset.forName("Big5");

    static {
        Collections.singleton(BIG5);
    }
}
