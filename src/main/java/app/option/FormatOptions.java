/*
 * Bit-flag options that also carry formatting settings: buffer size, newline token, indentation
 * token and a mode number. clone builds a new instance through the validating constructor against
 * mask 13168, then copies the four settings.
 */
package app.option;

import errors.BadArgumentException;

public final class FormatOptions extends BitFlagSet {

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a copy by hand rather than calling super.clone, so any field added later must be
        // copied here too.
        try {
            FormatOptions fo = new FormatOptions(flags);
            fo.mode = this.mode;
            fo.indent = this.indent;
            fo.newline = this.newline;
            fo.bufferSize = this.bufferSize;
            return fo;
        } catch (BadArgumentException e) {
            // setFlag does not check the mask, so flags set through it outside the mask make clone
            // return null.
            return null;
        }
    }

    public int bufferSize = 2048;

    /**
     * Line break token.  Default is: \n
     */
    public String newline = "\n";

    /**
     * Indentation token.  Default is: (2 spaces)
     */
    public String indent = "  ";

    public int mode = 0;

    public FormatOptions(int flags) throws BadArgumentException {
        super(flags);
    }

    public boolean hasBit16() {
        return hasFlag(0x10);
    }

    public boolean hasBit256() {
        return hasFlag(0x100);
    }

    /**
     * Leaves flags at 0 without running checkFlags.
     */
    public FormatOptions() {
    }

    @Override
    public int getValidMask() {
        return 13168;
    }
}
