// Stand-in for iText 7's com.itextpdf.io.image.ImageData (iText is not used for its licence): a
// picture file to place in a PDF.
package com.itextpdf.io.image;

public class ImageData {
    private final String path;

    ImageData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
