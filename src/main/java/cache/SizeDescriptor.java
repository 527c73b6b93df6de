package cache;

/** Tells how many bytes a cached value takes. */
public interface SizeDescriptor {
    int sizeOf(Object o);
}
