/*
 * Supplies a new empty raw ArrayList, returned as Object, each time the pool asks for one.
 */
package lifecycle.release;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ListFactory implements PoolSupport.Creator {
    @Override
    @NonNull
    public Object create() {
        return new ArrayList();
    }
}
