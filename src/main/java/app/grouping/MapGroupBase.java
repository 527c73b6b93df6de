/*
 * Extends GroupBase by passing the listener and the integer to its constructor, and keeps a map
 * from integer keys to lists of GroupItem in a public field.
 */
package app.grouping;

import app.groupcore.GroupBase;
import app.groupcore.GroupItem;
import app.groupcore.ItemEntry;
import app.groupcore.NativeExpressAdListener;

import java.util.List;
import java.util.Map;

public class MapGroupBase extends GroupBase {
    /**
     * Assigned the caller's map reference without a copy, so later changes to that map show up
     * here too.
     */
    public Map<Integer, List<GroupItem>> groupMap;

    public static class MapGroupItem extends GroupItem {
        public MapGroupItem(int[] indices, ItemEntry[] entries) {
        }
    }

    public MapGroupBase(NativeExpressAdListener nativeExpressAdListener, int i, Map<Integer, List<GroupItem>> map) {
        super(nativeExpressAdListener, i);
        this.groupMap = map;
    }
}
