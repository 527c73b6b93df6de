package ocr;

/** Hears how an OCR request ended: the result data, or why it failed. */
public interface ErrorListener {
    void onSuccess(String data);

    void onError(OcrErrorCode code);
}
