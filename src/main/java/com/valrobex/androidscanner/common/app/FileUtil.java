package com.valrobex.androidscanner.common.app;

import android.os.Environment;

import java.io.File;

/**
 * Directory helpers for the app's folders on external storage.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Whether external storage is mounted and writable. */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Creates dir and any missing parents; true when it exists afterwards. */
    public static boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the directory at path with everything in it; true when nothing is left there. */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return true;
        }
        return deleteTree(dir);
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }
}
