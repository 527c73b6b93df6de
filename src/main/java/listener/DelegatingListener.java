package listener;

import ocr.ErrorListener;
import ocr.OcrErrorCode;

/** Passes an OCR request's outcome on to the listener it wraps. */
public final class DelegatingListener implements ErrorListener {
    public final ErrorListener delegate;

    public DelegatingListener(ErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(String data) {
        delegate.onSuccess(data);
    }

    @Override
    public void onError(OcrErrorCode code) {
        delegate.onError(code);
    }
}
