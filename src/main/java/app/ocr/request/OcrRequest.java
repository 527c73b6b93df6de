/*
 * Defines a request as named text fields plus named file attachments.
 */
package app.ocr.request;

import java.io.File;
import java.util.Map;

public interface OcrRequest {
    Map<String, String> getStringParams();
    Map<String, File> getFileParams();
}
