/*
 * Builds an application/x-www-form-urlencoded body in the shared content buffer, which addParams
 * and addFiles both append to as key=value pairs. paramCount counts the pairs written so far, so
 * either method knows to put an "&" before the next one, whatever order they are called in. File
 * values are streamed through the static reader and URL-encoded chunk by chunk.
 */
package app.net2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** 以 application/x-www-form-urlencoded 形式拼接表单内容 */
public class FormBody {
    /**
     * Static, so every FormBody shares this one reader, and addFiles reassigns its input for each
     * file.
     */
    public static FileChunkReader fileReader = new FileChunkReader();
    public int paramCount = 0;
    public StringBuffer content = new StringBuffer();

    /** 将文件内容按块读取并编码后追加到表单 */
    public void addFiles(Map<String, File> files) {
        StringBuffer buffer = new StringBuffer();
        if (files == null) {
            return;
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            String key = entry.getKey();
            File value = entry.getValue();
            try {
                // The key is encoded and the stream opened before anything is appended, so an
                // encoding failure or a missing file (thrown by the FileInputStream constructor)
                // skips the entry without adding a separator.
                String encodedKey = URLEncoder.encode(key, "UTF-8");
                fileReader.input = new FileInputStream(value);
                if (paramCount > 0) {
                    content.append("&");
                }
                content.append(encodedKey + "=");
                // readChunk returning null marks the end of the file; each chunk is turned into a
                // String and encoded on its own.
                while (true) {
                    byte[] chunk = fileReader.readChunk();
                    if (chunk == null) {
                        break;
                    }
                    buffer.append(new String(chunk));
                    content.append(URLEncoder.encode(new String(chunk), "UTF-8"));
                }
                paramCount++;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /** 将字符串参数编码后追加到表单 */
    public void addParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (paramCount > 0) {
                content.append("&");
            }
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                String encodedKey = URLEncoder.encode(key, "UTF-8");
                // URLEncoder writes spaces as "+", so {a: "x y"} after one earlier pair appends
                // "&a=x+y".
                String encodedValue = URLEncoder.encode(value, "UTF-8");
                content.append(encodedKey + "=" + encodedValue);
                paramCount++;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
