package app.model;

/**
 * A picture to put in a PDF: a file path, or the picture's encoded bytes (data) when it has no
 * file.
 */
public final class ImageItem {
    public final String path;
    public final byte[] data;

    public ImageItem(String path) {
        this.path = path;
        this.data = null;
    }

    public ImageItem(byte[] data) {
        this.path = null;
        this.data = data;
    }
}
