package I1lll11lI1;

import com.bumptech.glide.RequestManager;

/**
 * Stands in for the app's renamed copy of Glide's RequestManager, around the real one.
 */
public final class l1lIillll1_2 {
    public final RequestManager manager;

    public l1lIillll1_2(RequestManager manager) {
        this.manager = manager;
    }

    /** asDrawable(): a load whose model is set afterwards. */
    public li11IIlIli_2 l1lIillll1() {
        return new li11IIlIli_2(manager);
    }

    /** load(Object). */
    public li11IIlIli_2 lIliIiIIiI(Object model) {
        li11IIlIli_2 request = new li11IIlIli_2(manager);
        request.IlIlIlIilI = model;
        request.l1iil11Iil = true;
        return request;
    }
}
