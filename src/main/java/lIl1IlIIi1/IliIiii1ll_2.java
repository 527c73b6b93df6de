package lIl1IlIIi1;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A fixed map built from key/value pairs (as Guava's ImmutableMap.of, which the build doesn't
 * carry), under the name the code calls.
 */
public final class IliIiii1ll_2 {

    private IliIiii1ll_2() {
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2) {
        Map<K, V> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return Collections.unmodifiableMap(map);
    }
}
