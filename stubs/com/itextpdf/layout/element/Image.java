// Stand-in for iText 7's com.itextpdf.layout.element.Image (iText is not used for its licence): a
// picture to place in a document, with iText's layout properties by their numbers (14 BOTTOM,
// 34 LEFT, 51 PAGE_NUMBER, 52 POSITION, 77 WIDTH), which the Document stand-in reads when it
// writes with PDFBox.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Image {
    private final ImageData imageData;
    private final Map<Integer, Object> properties = new HashMap<>();

    public Image(ImageData img) {
        this.imageData = Objects.requireNonNull(img, "img");
    }

    public ImageData getImageData() {
        return imageData;
    }

    public float getImageWidth() {
        return imageData.getWidth();
    }

    public float getImageHeight() {
        return imageData.getHeight();
    }

    public Object getProperty(int property) {
        return properties.get(property);
    }

    public void setProperty(int property, Object value) {
        properties.put(property, value);
    }
}
