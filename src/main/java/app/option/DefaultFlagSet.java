/*
 * Flag set that starts with bits 0x8 and 0x10, set through setFlag without checkFlags.
 * hasEightFlag tests the first.
 */
package app.option;

public final class DefaultFlagSet extends BitFlagSet {
    public DefaultFlagSet () {
        setFlag(0x18, true);
    }

    public boolean hasEightFlag() {
        return hasFlag(0x8);
    }

    @Override
    public int getValidMask() {
        return 61;
    }
}
