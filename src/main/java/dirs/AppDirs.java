package dirs;

import app.scanner.common.storage.StorageDirs;

/**
 * The app's folders in its scan folder: pictures (imageDir) and documents (baseDir).
 */
public final class AppDirs {
    public static final String imageDir = StorageDirs.imageDir;
    public static final String baseDir = StorageDirs.workDir;

    private AppDirs() {
    }

    public static boolean createDir(String path) {
        return StorageDirs.createDir(path);
    }
}
