package auth;

import kotlin.jvm.functions.Function1;

import iI1ill1lil.IliIiii1ll_2;

import iIi1i1II1l.l1lIillll1_2;

public final class StringCallback extends l1lIillll1_2<l11IIiIiII.l1lIillll1_2> implements Function1<String, l11IIiIiII.l1lIillll1_2> {

    public final Function1<String, l11IIiIiII.l1lIillll1_2> callback;

    @Override
    public l11IIiIiII.l1lIillll1_2 invoke(String it) {
        IliIiii1ll_2.l1liIlI1ll(it, "it");
        callback.invoke(it);
        // A fixed shared value is always returned, whatever the callback returns.
        return l11IIiIiII.l1lIillll1_2.iI1I1ilI1i;
    }

    public StringCallback(Function1<? super String, l11IIiIiII.l1lIillll1_2> function1) {
        super(1);
        this.callback = (Function1<String, l11IIiIiII.l1lIillll1_2>) function1;
    }
}
