package app.option;

import payment.util.TextUtil;

import common.LogUtils;
import errors.BadArgumentException;

/**
 * Subclasses supply the mask of allowed bits; checkFlags runs from the int constructor, while
 * setFlag and the no-arg constructor never call it.
 */
public abstract class BitFlagSet {
    public int flags = 0;

    public BitFlagSet(int flags) throws BadArgumentException {
        checkFlags(flags);
        checkFlags(flags);
        this.flags = flags;

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BitFlagSet)) {
            return false;
        }
        return flags == ((BitFlagSet) obj).flags;
    }

    @Override
    public int hashCode() {
        // Uses only flags, the same field equals compares.
        return flags;
    }

    public BitFlagSet() {
    }

    /**
     * Return if the input bit is set
     *
     * @param bit the flag bit(s) to return
     */
    public boolean hasFlag(int bit) {
        // True if any of the given bits is set, not all; hasFlag(0x300) is true with only 0x100
        // set.
        return (bit & flags) != 0;
    }

    /**
     * Set bit flag for position.
     *
     * @param bit  the flag bit(s) to set
     * @param flag the boolean for the flag
     */
    public void setFlag(int bit, boolean flag) {
        // Does not call checkFlags, so bits outside the valid mask can be set here.
        this.flags = flag ? (bit | flags) : (~bit & flags);
    }

    public abstract int getValidMask();

    /**
     * Method that subclasses should override to add specific validation
     * of flag combinations of the bits before creating/modifying an
     * instance.
     */
    public void validate(int flags) throws BadArgumentException {
    }

    /**
     * Utility method that throws a BadArgumentException if the input flags
     * are invalid.
     */
    public final void checkFlags(int f) throws BadArgumentException {
        // d holds the bits outside the mask; with mask 0x1E00 and f 0x201, d is 0x1 and the
        // message reports 0x1.
        int d = f & ~getValidMask();
        if (d != 0) {
            throw new BadArgumentException(TextUtil.newBuilder("The option bit(s) 0x")
                    .append(Integer.toHexString(d)).append(" are invalid!").toString(),
                    103);
        }
        // Combination rules run only after the mask check passes.
        validate(f);
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtil.newBuilder("0x");
        return LogUtils.appendHex(flags, sb);
    }
}
