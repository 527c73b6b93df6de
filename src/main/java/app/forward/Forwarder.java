/*
 * Hands a source item to BlockHelper.merge together with the target held since construction; when
 * the target is null, forward does nothing.
 */
package app.forward;

import java.io.IOException;

import storage.blocks.BlockHelper;
import storage.blocks.CutItem;

/**
 * {@link #forward(CutItem)}: forward data, with operation on target
 */
public class Forwarder {

    public CutItem target;

    public Forwarder(CutItem target) {
        this.target = target;
    }

    public void forward(CutItem source) throws IOException {
        if (target != null) {
            BlockHelper.merge(target, source);
        }
    }
}
