package ocr;

import android.graphics.Rect;

/** A block of text found in a photo: where it is (photo coordinates) and what it says. */
public class TextRegion {
    public Rect bounds;
    public String text;
}
