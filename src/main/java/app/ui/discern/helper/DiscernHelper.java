package app.ui.discern.helper;

import app.cardtype.CardType;
import app.ocr.OcrManager;

/** Starts the recognition of one photo through OcrManager; the result reaches its callback. */
public final class DiscernHelper {
    public static final DiscernHelper INSTANCE = new DiscernHelper();

    /** Handwriting recognition for the handwriting mode (CardType key "shouX"), else text. */
    public void discern(String path, String mode) {
        discernWord(path, CardType.ShouXieTake.getKey().equals(mode));
    }

    /** Handwriting recognition when handwriting is true, else text recognition (language detected). */
    public void discernWord(String path, boolean handwriting) {
        if (handwriting) {
            OcrManager.instance.recognizeHandwriting(path, false);
        } else {
            OcrManager.instance.recognizeText(path, null);
        }
    }
}
