/*
 * Passes the listener and the integer up to GroupBase; the nested SetGroup keeps, in a public
 * field, the list of integer sets given as its first constructor argument.
 */
package app.grouping;

import app.groupcore.GroupBase;
import app.groupcore.GroupItem;
import app.groupcore.ItemEntry;
import app.groupcore.NativeExpressAdListener;

import java.util.List;
import java.util.Set;

public class SetGroupBase extends GroupBase {
    public SetGroupBase(NativeExpressAdListener nativeExpressAdListener, int i, SetGroup setGroup) {
        super(nativeExpressAdListener, i);
    }

    public static class SetGroup extends GroupItem {
        public List<Set<Integer>> setList;

        public SetGroup(List<Set<Integer>> list, ItemEntry[] entries) {
            this.setList = list;
        }
    }
}
