package app.ruler.listener;

import android.media.ImageReader;

/**
 * Shared listener that ignores new frames; images are never acquired or closed here.
 */
public final class EmptyImageListener implements ImageReader.OnImageAvailableListener {
    public static final EmptyImageListener INSTANCE = new EmptyImageListener();

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        // Frames from the reader are not processed.
    }
}
