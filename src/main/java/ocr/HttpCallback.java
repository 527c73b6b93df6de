package ocr;

/** What an OCR request task reports to. */
public interface HttpCallback {
}
