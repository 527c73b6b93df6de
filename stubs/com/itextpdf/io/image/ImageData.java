// Stand-in for iText 7's com.itextpdf.io.image.ImageData (iText is not used for its licence): a
// picture to place in a PDF, from a file or from bytes, and its size in pixels, which is its size
// in points as in iText.
package com.itextpdf.io.image;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ImageData {
    private final String path;
    private byte[] data;
    private final int width;
    private final int height;

    ImageData(String path, byte[] data, int width, int height) {
        this.path = path;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /** The picture's file, or null when it was made from bytes. */
    public String getPath() {
        return path;
    }

    /** The picture's bytes; a file's are read on the first call. */
    public byte[] getData() {
        if (data == null) {
            try {
                data = Files.readAllBytes(Paths.get(path));
            } catch (IOException e) {
                throw new IllegalArgumentException("Image file not readable: " + path, e);
            }
        }
        return data;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
