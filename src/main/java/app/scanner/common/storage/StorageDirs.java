package app.scanner.common.storage;

import java.io.File;

import app.path.DocumentManager;

/**
 * The app's folders in its scan folder: pictures (imageDir) and documents (workDir, where the
 * shared files are saved too).
 */
public final class StorageDirs {
    public static final String imageDir = DocumentManager.discernDir;
    public static final String workDir = DocumentManager.scannerDir;
    public static final String saveDir = DocumentManager.scannerDir;

    private StorageDirs() {
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
