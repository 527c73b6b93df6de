package ill11lII1l;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stands in for the app's renamed copy of RxJava's OpenHashSet (package ill11lII1l). */
public final class l1li1l1ill_2<T> {
    private final Set<T> set;

    public l1li1l1ill_2(int capacity, float loadFactor) {
        set = new LinkedHashSet<>(capacity, loadFactor);
    }

    /** add: false when the value is already in. */
    public boolean iI1I1ilI1i(T value) {
        return set.add(value);
    }

    public Object[] values() {
        return set.toArray();
    }
}
