// Stand-in for the camera manager of the zxing scanner module bundled with MVVMHabit (not served).
// There is no camera preview here, so it has no framing rectangle and no preview frame, and the
// viewfinder draws nothing.
package context;

import android.graphics.Rect;

public class AppContextProvider {

    /** The scan window on screen; null while no preview runs. */
    public Rect getFramingRect() {
        return null;
    }

    /** The preview's frame; null while no preview runs. */
    public Rect getPreviewFrame() {
        return null;
    }
}
