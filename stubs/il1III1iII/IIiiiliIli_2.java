package il1III1iII;

import java.io.File;

/**
 * Stands in for the app's renamed copy of OkHttp's Cache (package il1III1iII): holds a real
 * {@link okhttp3.Cache} (which is final) in the given directory with the given size in bytes.
 */
public final class IIiiiliIli_2 {
    final okhttp3.Cache cache;

    public IIiiiliIli_2(File directory, long maxSize) {
        cache = new okhttp3.Cache(directory, maxSize);
    }
}
