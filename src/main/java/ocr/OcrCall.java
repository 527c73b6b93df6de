package ocr;

/** An OCR request's callback: the listener that hears its outcome, or null for none. */
public final class OcrCall implements HttpCallback {
    public final ErrorListener errorListener;

    public OcrCall(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
