package ocr;

import java.util.ArrayList;
import java.util.List;

/** The answer of a picture translation: its error code and message, and the text blocks found. */
public class ApiResult {
    public int code;
    public String message;
    public List<TextBlock> items = new ArrayList<>();
}
