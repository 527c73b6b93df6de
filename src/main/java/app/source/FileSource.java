/*
 * Declares five queries giving a name, an android.graphics.Path, numbers, a readability flag and a
 * score, each able to throw IOException.
 */
package app.source;

import android.graphics.Path;

import java.io.IOException;
import java.util.List;

public interface FileSource {

    String getName() throws IOException;

    Path getPath(String path) throws IOException;

    List<Number> getValues()throws IOException;

    boolean isReadable(String str)throws IOException;

    float getScore(String str)throws IOException;
}
