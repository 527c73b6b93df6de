/*
 * Bit-flag options in which bit 0x100 marks a struct, 0x200 an array and 0x02 a value option.
 * validate rejects struct together with array, and either of them together with the value bit.
 * mergeFrom ORs another set in and validates the result before storing it, so a rejected merge
 * leaves flags unchanged.
 */
package app.option;

import errors.BadArgumentException;

public final class StructOptions extends BitFlagSet {
    public boolean hasStructOrArray() {
        return (flags & 0x300) > 0;
    }

    public void mergeFrom(StructOptions o) throws BadArgumentException {
        // A null argument does nothing.
        if (o != null) {
            StructOptions obj = o;
            // Example: flags 0x100 merged with 0x200 gives 0x300, which validate rejects, so flags
            // stays 0x100.
            int orFlag = flags | obj.flags;
            checkFlags(orFlag);
            flags = orFlag;
        }
    }

    public StructOptions(int flags) throws BadArgumentException {
        super(flags);
    }

    public boolean hasValueFlag() {
        return hasFlag(0x02);
    }

    public boolean hasArrayBit() {
        return hasFlag(0x200);
    }

    @Override
    public int getValidMask() {
        // The mask is negative, so it admits the sign bit that hasSignBit tests.
        return -1073733646;
    }

    public boolean hasBit64() {
        return hasFlag(0x40);
    }

    @Override
    public void validate(int flags) throws BadArgumentException {
        // The comparisons with > 0 hold here because 0x100, 0x200, 0x02 and 0x300 all give
        // non-negative results.
        if ((flags & 0x100) > 0 && (flags & 0x200) > 0) {
            throw new BadArgumentException("IsStruct and IsArray options are mutually exclusive", 103);
        }
        if ((flags & 0x02) > 0 && (flags & 0x300) > 0) {
            throw new BadArgumentException("Structs and arrays can't have \"value\" options", 103);
        }
    }

    public boolean hasStructBit() {
        return hasFlag(0x100);
    }

    public boolean hasBit2048() {
        return hasFlag(0x800);
    }

    public boolean hasBit4096() {
        return hasFlag(0x1000);
    }

    public boolean hasSignBit() {
        // hasFlag compares with != 0, so this test works even though the bit makes the value
        // negative.
        return hasFlag(0x80000000);
    }

    public StructOptions() {
    }
}
