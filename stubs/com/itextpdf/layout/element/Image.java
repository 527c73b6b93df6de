// Stand-in for iText 7's com.itextpdf.layout.element.Image (iText is not used for its licence): a
// picture placed in the document flow.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

import java.util.Objects;

public class Image {
    private final ImageData imageData;

    public Image(ImageData img) {
        this.imageData = Objects.requireNonNull(img, "img");
    }

    public ImageData getImageData() {
        return imageData;
    }
}
