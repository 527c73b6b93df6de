package streamwrap;

import java.io.InputStream;

/** Wraps an input stream in another that reads through it. */
public interface StreamWrapper {
    InputStream wrap(InputStream inputStream);
}
