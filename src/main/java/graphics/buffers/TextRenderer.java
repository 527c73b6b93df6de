package graphics.buffers;

/**
 * The renderers set this one up with the others, but draw nothing with it: the lengths are drawn
 * by LabelRenderer. There is nothing to prepare for it on the GL thread.
 */
public final class TextRenderer {

    public void createOnGlThread() {
    }
}
