/*
 * Shared no-argument callback that does nothing and returns Unit. ArCodePermissionClickListener
 * passes its INSTANCE into the permission request action.
 */
package app.ruler.listener;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EmptyUnitFunction extends Lambda implements Callback2 {
    public static final EmptyUnitFunction INSTANCE = new EmptyUnitFunction();

    public EmptyUnitFunction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
