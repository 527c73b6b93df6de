/*
 * An Iterator whose next returns a K and which also offers a V through getValue.
 */
package app.iterator;

import java.util.Iterator;

public interface PairIterator<K, V> extends Iterator<K> {
    V getValue();

    @Override // java.util.Iterator
    K next();
}
