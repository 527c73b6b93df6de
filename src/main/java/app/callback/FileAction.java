package app.callback;

import app.translate.ui.LoginResultHandler;

/**
 * Pairs the dispatcher that sent a picture-translation upload with the handler that receives its
 * result.
 */
public final class FileAction {
    public final Object owner;
    public final LoginResultHandler handler;

    public FileAction(Object owner, LoginResultHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }
}
