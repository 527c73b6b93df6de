/*
 * Sends one picture translation request in the background. dispatch wraps the caller's handler in
 * a FileAction, builds an HttpPostTask for the picture endpoint from the given TranslateParams,
 * and submits it to the ExecutorService kept in ProviderHolder.provider's delegate field. That
 * executor is created as a cached thread pool on first use and then shared by later calls.
 */
package app.translate2;

import app.callback.FileAction;
import app.http.CipherWrapper;
import app.http.HttpPostTask;
import app.http.ProviderHolder;
import app.registry.Dispatcher;
import app.translate.ui.LoginResultHandler;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageTranslateClient extends Dispatcher {

    @Override
    public final void dispatch(TranslateParams params, LoginResultHandler handler) {
        FileAction fileAction = new FileAction(this, handler);
        CipherWrapper holder = ProviderHolder.provider;
        Objects.requireNonNull(holder);
        HttpPostTask runnable = new HttpPostTask("https://fanyi-api.baidu.com/api/trans/sdk/picture", params, fileAction);
        if (((ExecutorService) holder.delegate) == null) {
            holder.delegate = Executors.newCachedThreadPool();
        }
        ((ExecutorService) holder.delegate).submit(runnable);
    }
}
