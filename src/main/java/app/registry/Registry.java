/*
 * Holds one static, shared map that starts empty when the class is first loaded.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

public final class Registry {

    public static Map entries;

    static {
        entries = new HashMap();
    }

}
