package ocr;

/** A recognition request that an OcrTask wraps; its text form is the task's. */
public interface IOcr_Request {
}
