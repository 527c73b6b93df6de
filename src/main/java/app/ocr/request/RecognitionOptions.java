/*
 * A BaseResult carrying a text, a count and a mode string.
 */
package app.ocr.request;

import result.BaseResult;

public class RecognitionOptions extends BaseResult {
    public String text;
    public int count;
    public String mode;
}
