/*
 * Empties a pooled object by casting it to List and clearing it; an object that is not a List
 * raises ClassCastException.
 */
package lifecycle.release;

import androidx.annotation.NonNull;

import java.util.List;

public class ListClearer implements PoolSupport.Clearer {
    @Override
    public void clear(@NonNull Object list) {
        ((List)list).clear();
    }
}
