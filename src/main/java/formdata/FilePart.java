package formdata;

import java.io.File;

/** A file sent as one part of a multipart form. */
public class FilePart {
    public File file;
    public String fileName;
    public String contentType;

    public FilePart(File file, String contentType, String fileName) {
        this.file = file;
        this.fileName = fileName;
        this.contentType = contentType;
    }
}
