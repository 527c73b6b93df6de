package app.screenshot;

import kotlin.jvm.functions.Function0;

import iIi1i1II1l.l1lIillll1_2;

import iIi1i1II1l.llIi11Ii1l_2;
import kotlin.Unit;

/**
 * Zero-argument callback; it passes 0 to super, while the success actions pass 1.
 */
public final class DistanceSaveFailAction extends l1lIillll1_2 implements Function0 {
    public final llIi11Ii1l_2<String> ref;

    @Override
    public Object invoke() {
        // Writes the failure text into the shared holder that the dialog reads afterwards.
        this.ref.ll11Ilii1i = "保存失败";
        return Unit.INSTANCE;
    }


    public DistanceSaveFailAction(llIi11Ii1l_2<String> ref) {
        super(0);
        this.ref = ref;
    }
}
