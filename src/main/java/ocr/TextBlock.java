package ocr;

import android.graphics.Rect;

/** One translated block of a picture translation: source text, translation, and where it is. */
public class TextBlock {
    public String src;
    public String dst;
    public Rect rect;
}
