package app.translator;

import android.graphics.Bitmap;

import app.translate.ui.LoginResultHandler;

/** Translates the text in a photo; the result goes to the handler. */
public abstract class ImageTranslator {
    public abstract void translateImage(String sourceLanguage, String targetLanguage, Bitmap bitmap,
                                        LoginResultHandler handler);
}
