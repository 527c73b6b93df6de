/*
 * Receives four argument-free notifications: remote loaded, translation complete, failure,
 * finished.
 */
package app.callback2;

public interface ResultCallback {

    void onRemoteLoaded();

    void onTranslateComplete();

    void onFailureLoaded();

    void onFinished();

}
