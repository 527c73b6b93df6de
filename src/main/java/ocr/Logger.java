package ocr;

import android.util.Log;

/** The OCR client's log. */
public final class Logger {
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("ocr");

    private Logger() {
    }

    public static void log(String message) {
        Log.i("ocr", message);
    }
}
