package app.base.core.util;

import java.io.File;

/**
 * File helpers of the rename dialog.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
