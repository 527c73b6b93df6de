package ill11lII1l;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * RxJava's OpenHashSet under the name the code uses: a set of the subscriptions a container holds.
 */
public final class l1li1l1ill_2<T> implements Iterable<T> {
    private final LinkedHashSet<T> values;

    public l1li1l1ill_2(int capacity, float loadFactor) {
        this.values = new LinkedHashSet<>(capacity, loadFactor);
    }

    /** add: false when the value was there already */
    public boolean iI1I1ilI1i(T value) {
        return values.add(value);
    }

    @Override
    public Iterator<T> iterator() {
        return values.iterator();
    }
}
