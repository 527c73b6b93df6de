// Stand-in for iText 7's com.itextpdf.io.image.ImageDataFactory and the ImageData it makes, under
// the renamed copy's name (iText is not used for its licence): a picture's bytes and its size in
// pixels, which is its size in points as in iText.
package lIl1I111ii;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class IliIiii1ll_2 {
    public final byte[] bytes;
    public final int width;
    public final int height;

    private IliIiii1ll_2(byte[] bytes) {
        this.bytes = bytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Image type not supported");
        }
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    /** ImageDataFactory.create(String filename) */
    public static IliIiii1ll_2 iI1I1ilI1i(String filename) throws MalformedURLException {
        try {
            return new IliIiii1ll_2(Files.readAllBytes(Paths.get(filename)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Image file not readable: " + filename, e);
        }
    }

    /** ImageDataFactory.create(byte[] bytes) */
    public static IliIiii1ll_2 lIliii1iii(byte[] bytes) {
        return new IliIiii1ll_2(bytes);
    }
}
