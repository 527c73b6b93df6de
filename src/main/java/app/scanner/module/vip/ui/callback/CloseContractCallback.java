package app.scanner.module.vip.ui.callback;

import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import okhttp3.Response;
import app.http.HttpManager;
import app.vip.TerminateCallback;
import okhttp3.Request;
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
    public void onSuccess(Response response) {
        callback.onSuccess(response);
    }

    @Override
    public void onError(Response response) {
        callback.onError(response);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        callback.onFailure(null, e);
    }

    @Override
    public void onStart(Request request) {
        callback.onRequest(null);
    }
}
