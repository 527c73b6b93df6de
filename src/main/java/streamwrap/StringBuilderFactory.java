package streamwrap;

import java.io.OutputStream;

/** Makes the sink that a tee copies every byte read into. */
public interface StringBuilderFactory {
    OutputStream create();
}
