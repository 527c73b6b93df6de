package picker;

import paper.PaperItem;

/**
 * The certificate-type strip of the camera screen.
 */
public class PaperTypePicker {

    /** Told of the type picked; the flag is true when the user tapped it. */
    public interface OnPaperSelectedListener {
        void onPaperSelected(PaperItem option, Boolean bool);
    }
}
