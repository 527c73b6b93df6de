package app.filescan;

import android.os.Environment;

import model.PdfSource;

/**
 * 存储路径配置
 */
public class StoragePaths {
    /**
     * 内置存储uri
     */
    public static final String storageRoot;

    /**
     * 内置sdCard路径
     */
    public static String externalRootPath = Environment.getExternalStorageDirectory().getPath() + "/";

    static {
        storageRoot = PdfSource.BLUE_BUTTON_URI.toString();
    }

    /**
     * uri转本地路径
     */
    public static String toFilePath(String path) {
        String file = "file://";
        String accurate = "";
        if (path.contains(storageRoot + "/document/primary")) {
            path = path.replace(
                    storageRoot + "/document/primary%3A",
                    externalRootPath
            );
            file = "%2F";
            accurate = "/";
        }
        return path.replace(file, accurate);
    }
}
