/*
 * Failure callback for the area save; when invoked with no arguments it writes the failure text
 * into the shared holder and returns Unit.
 */
package app.screenshot;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref;
import kotlin.Unit;

public final class AreaSaveFailAction extends Lambda implements Function0 {
    public final Ref.ObjectRef<String> ref;

    @Override
    public Object invoke() {
        this.ref.element = "保存失败";
        return Unit.INSTANCE;
    }


    public AreaSaveFailAction(Ref.ObjectRef<String> ref) {
        super(0);
        this.ref = ref;
    }
}
