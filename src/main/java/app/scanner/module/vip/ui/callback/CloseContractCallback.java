package app.scanner.module.vip.ui.callback;

import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import Ii1ll1liil.I11IIIIIIl_2;
import app.http.HttpManager;
import app.vip.TerminateCallback;
import il1III1iII.IlI1l1i1II;
import il1III1iII.lilIl1Il11;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The close-contract request's outcome through HttpManager: the view module's loading shows while
 * it runs, and the server's message (or a failure text) goes to the given action, as
 * TerminateCallback does for ApiClient.
 */
public final class CloseContractCallback implements HttpManager.ResultCallback {
    private final TerminateCallback callback;

    public CloseContractCallback(NewVipViewModule viewModule, Function1<? super String, Unit> action) {
        this.callback = new TerminateCallback(viewModule, action);
    }

    @Override
    public void onSuccess(IlI1l1i1II response) {
        callback.onSuccess(new I11IIIIIIl_2(response.response));
    }

    @Override
    public void onError(IlI1l1i1II response) {
        callback.onError(new I11IIIIIIl_2(response.response));
    }

    @Override
    public void onFailure(lilIl1Il11 request, Exception e) {
        callback.onFailure(null, e);
    }

    @Override
    public void onStart(lilIl1Il11 request) {
        callback.onRequest(null);
    }
}
