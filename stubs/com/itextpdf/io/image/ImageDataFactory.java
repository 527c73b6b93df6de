// Stand-in for iText 7's com.itextpdf.io.image.ImageDataFactory (iText is not used for its
// licence). Like iText, it refuses a file or bytes that are not a readable picture.
package com.itextpdf.io.image;

import android.graphics.BitmapFactory;

import java.net.MalformedURLException;

public final class ImageDataFactory {

    private ImageDataFactory() {
    }

    public static ImageData create(String filename) throws MalformedURLException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Image type not supported or file not found: " + filename);
        }
        return new ImageData(filename, null, options.outWidth, options.outHeight);
    }

    public static ImageData create(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Image type not supported");
        }
        return new ImageData(null, bytes, options.outWidth, options.outHeight);
    }
}
