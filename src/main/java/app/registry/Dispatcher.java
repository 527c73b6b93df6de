/*
 * Abstract base whose subclasses route translate parameters together with a login result handler.
 */
package app.registry;

import app.translate.ui.LoginResultHandler;
import app.translate2.TranslateParams;

public abstract class Dispatcher {

    public abstract void dispatch(TranslateParams translateParams, LoginResultHandler loginResultHandler);

}
