/*
 * Option set whose constructor rejects any bit outside mask 7680 through BitFlagSet's checks.
 */
package app.option;

import errors.BadArgumentException;

public final class ArrayOptions extends BitFlagSet {
    public ArrayOptions(int flags) throws BadArgumentException {
        super(flags);
    }

    @Override
    public int getValidMask() {
        return 7680;
    }


    /**
     * Skips validation and leaves flags at 0.
     */
    public ArrayOptions() {
    }
}
