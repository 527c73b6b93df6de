package i1lIlI1ii1;

/**
 * A pool of values (as Fresco's memory Pool without the trim hook): get hands out a value of at
 * least the asked size, release takes it back.
 */
public interface I1lIIlilli_2<V> {
    V get(int size);

    void release(V value);
}
