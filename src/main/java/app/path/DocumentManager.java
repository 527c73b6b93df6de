/*
 * Manages files in the scan folders on device storage. It copies a raw Word template out of the
 * app resources, fills placeholders in it with Apache POI and saves the result, writes plain text,
 * copies folder contents and clears files. The static defaultFileName is shared by every caller
 * and is changed by withFileName. fillTemplate needs copyRawResource to put the template in
 * scannerDir first. fillTemplate and writeText both write to scannerDir/defaultFileName, so each
 * overwrites the other's output.
 */
package app.path;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;

import app.scanner.ScannerApp;

import ui.task.FileScanUtils;
import ui.task.GraphicsTextUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class DocumentManager {

    /**
     * Static and shared: a name set through withFileName stays in effect for all instances until
     * it is changed again.
     */
    public static String defaultFileName = "demo_printer.doc";

    public static final String scannerDir = ScannerApp.getScanPath() + "/scanner_file";
    public static final String discernDir = ScannerApp.getScanPath() + "/discern_image";
    public static final String papersDir = ScannerApp.getScanPath() + "/papers_photo";

    public DocumentManager() {
    }

    /**
     * Only plain files directly inside file are removed. The isDirectory test skips directories,
     * and the recursive call on a plain file does nothing because listFiles returns null for it.
     * If file is not a listable directory, nothing changes.
     */
    public static void deleteRecursively(File file) {
        File[] contents = file.listFiles();
        if (contents != null) {
            for (File f : contents) {
                if (!f.isDirectory() && f.exists()) {
                    deleteRecursively(f);
                    try {
                        // File.delete reports failure by returning false, which is ignored here;
                        // the catch only sees unchecked errors such as SecurityException.
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only a non-empty name replaces the shared defaultFileName; null or an empty string keeps the
     * previous one.
     */
    public static DocumentManager withFileName(String name){
        if(!TextUtils.isEmpty(name)){
            defaultFileName = name;
        }
        return new DocumentManager();
    }

    /**
     * Returns -1 when the source is missing or a file fails to copy (the scan files then stay),
     * otherwise 0. Only top-level files are copied. Afterwards the files in ScannerApp.scanDir are
     * cleared, whatever srcPath was.
     */
    public static int copyDirectory(String srcPath, String dstPath) {
        File srcDir = new File(srcPath);
        if (!srcDir.exists()) {
            return -1;
        }
        // listFiles gives null when srcPath names a plain file or cannot be read. Nothing is then
        // copied, but the scan files are still cleared and 0 is returned.
        File[] files = srcDir.listFiles();
        File dstDir = new File(dstPath);
        if (!dstDir.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, the first copyFile
            // fails and the method returns -1.
            dstDir.mkdirs();
        }
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory()) {
                    if (!copyFile(file.getPath(), FileScanUtils.concatTwo(dstPath, "/").append(file.getName()).toString())) {
                        return -1;
                    }
                }
            }
        }
        deleteRecursively(ScannerApp.scanDir);
        return 0;
    }
    
    /**
     * False when the copy failed; a partly written outFile may remain.
     */
    public static boolean copyFile(String inFile, String outFile) {
        // Any exception, such as a missing source or an unwritable target, becomes false.
        // Try-with-resources closes both streams; the explicit close calls only close them
        // earlier.
        try (InputStream in = new FileInputStream(inFile);
             OutputStream out = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    
    /**
     * Returns true only when this call created the folder. It returns false both when the folder
     * already existed and when mkdirs failed, so the result cannot tell those cases apart.
     */
    public static boolean ensureDirectory(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return false;
    }

    /**
     * Copies the raw template to scannerDir/word_discern.doc, then writes the filled copy to
     * scannerDir/defaultFileName. Returns that path, or "" when writing failed. A failed template
     * copy is logged and "" is returned at once.
     */
    public String fillTemplate(Context context, int rawId, Map<String, String> data) {
        boolean success = true;
        try {
            copyRawResource("word_discern.doc", context, rawId);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String fromPath = GraphicsTextUtils.appendThree(builder, scannerDir, "/", "word_discern.doc");
        String toPath = FileScanUtils.concatTwo(scannerDir, "/").append(defaultFileName).toString();
        File inFile = new File(fromPath);
        File outFile = new File(toPath);
        // The output stream below opens in append mode, so an old file must be removed first.
        // Otherwise the new document bytes would follow the previous contents.
        if (outFile.exists()) {
            outFile.delete();
        }
        try (InputStream in = new FileInputStream(inFile)) {
            HWPFDocument reader = new HWPFDocument(in);
            Range helper = reader.getRange();
            // Entries are applied one after another across the whole document text in the map's
            // iteration order. If a value contains a key that comes later, that text is replaced
            // again.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                helper.replaceText(entry.getKey(), entry.getValue());
                Log.d("DocumentManage", "writeDoc: "+entry.getValue());
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (FileOutputStream fos = new FileOutputStream(outFile, true)) {
                reader.write(bos);
                fos.write(bos.toByteArray());
                fos.close();
            }
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        if (success) {
            return toPath;
        }
        return "";
    }

    /**
     * Creates scannerDir if needed and overwrites filename there with the bytes of raw resource
     * rawId. FileOutputStream creates or truncates the file in any case. Errors are printed and
     * rethrown, so fillTemplate sees them.
     */
    public final void copyRawResource(String filename, Context context, int rawId) throws IOException {
        File saveFile = new File(scannerDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        File savedFile = new File(saveFile, filename);
        if (!savedFile.exists()){
            savedFile.createNewFile();
        }
        try (InputStream is = context.getResources().openRawResource(rawId);
             FileOutputStream fos = new FileOutputStream(savedFile)) {
            byte[] buffer = new byte[1024];
            int ch = 0;
            while ((ch = is.read(buffer)) != -1) {
                fos.write(buffer, 0, ch);
            }
            is.close();
            fos.close();
            Log.d("DocumentManage", "writeDoc: 文件复制成功\t" + savedFile.toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Writes content to scannerDir/defaultFileName, the same file fillTemplate produces. The
     * ensureDirectory result is ignored, so a folder that cannot be made shows up as an exception
     * from FileWriter and an empty return.
     */
    public String writeText(String content){
        String path = "";
        ensureDirectory(scannerDir);
        try {
            // The path is set before writing and cleared again if the write fails.
            // FileWriter truncates any existing file.
            path = scannerDir + File.separator + defaultFileName;
            try (FileWriter writer = new FileWriter(path)) {
                writer.flush();
                writer.write(content);
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        return path;
    }

}
