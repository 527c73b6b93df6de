/*
 * Passes the listener and the integer up to GroupBase and keeps the given Slot in a public field;
 * the nested item type's constructor takes a holder, an index array and entries.
 */
package app.grouping;

import app.groupcore.GroupBase;
import app.groupcore.GroupItem;
import app.groupcore.ItemEntry;
import app.groupcore.NativeExpressAdListener;
import app.groupcore.Slot;

import java.util.Set;

public class SetHolderBase extends GroupBase {
    /**
     * Holds the same Slot reference the caller passed in, and it may be null if the caller passed
     * null.
     */
    public Slot slot;

    public SetHolderBase(NativeExpressAdListener nativeExpressAdListener, int i, Set<Integer> set, Slot slot) {
        super(nativeExpressAdListener, i);
        this.slot = slot;
    }

    public static class SetHolderItem extends GroupItem {
        public SetHolderItem(SetHolderBase setHolderBase, int[] indices, ItemEntry[] entries) {
        }
    }
}
