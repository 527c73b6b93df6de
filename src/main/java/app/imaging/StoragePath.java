/*
 * Turns a document URI string on the primary external volume, or a file URI, into a plain file
 * system path.
 */
package app.imaging;

import android.os.Environment;

import model.PdfSource;

public class StoragePath {
    public static String storageRoot = Environment.getExternalStorageDirectory().getPath()+"/";
    public static final String externalStorageAuthority = PdfSource.defaultSource.externalStorageUri.toString();

    public static String resolvePath(String gPath) {
        String ret = gPath;
        if (gPath.contains(externalStorageAuthority+"/document/primary")) {
            ret = ret.replace(externalStorageAuthority+"/document/primary%3A", storageRoot);
            ret = ret.replace("%2F","/");
        } else {
            ret = ret.replace("file://","");
        }
        return ret;
    }
}
