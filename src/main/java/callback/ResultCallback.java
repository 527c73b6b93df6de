package callback;

/**
 * What the AR measuring screen asks of its measuring fragment: add a point where the centre of
 * the screen hits a surface (onLoading), undo the last point (onSuccess), clear all points
 * (onFailure), save a picture of the measurement (onFinish).
 */
public interface ResultCallback {

    void onLoading();

    void onSuccess();

    void onFailure();

    void onFinish();
}
