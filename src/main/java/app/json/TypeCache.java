/*
 * Memoizes one TypeInfo per integer type code in a static HashMap, creating it on first request.
 */
package app.json;

import java.util.HashMap;
import java.util.Map;

public class TypeCache {
    public static Map<Integer, TypeInfo> cache = new HashMap<Integer, TypeInfo>();

    public static TypeInfo getOrCreate(int type) {
        TypeInfo ti = cache.get(type);
        if (ti == null) {
            ti = new TypeInfo(type);

            cache.put(type, ti);
        }

        return ti;
    }
}
