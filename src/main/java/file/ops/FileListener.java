/*
 * Callbacks for moves, directory creation and deletes, each given the affected file.
 */
package file.ops;

import java.io.File;

public interface FileListener {
    void onMove(File dst);

    void onEnsureDirectory(File dir);

    void onDelete(File file);
}
