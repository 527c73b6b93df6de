package app.ocr;

import android.util.Log;

import app.ocr.listener.ResultListener;

/**
 * Hands the reply of a business licence (0) or driving licence (1) request to the manager's callback, which parses it by card type.
 */
public final class CutItem implements ResultListener {
    public final OcrManager manager;
    public final int mode;

    public CutItem(OcrManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void onResult(String result) {
        Log.i("LogUtils:", "证件识别结果(" + mode + ")长度：" + (result == null ? 0 : result.length()));
        if (manager.callback != null) {
            manager.callback.onSuccess(result);
        }
    }

    /** A failed card request: its message goes to the callback's error. */
    @Override
    public void onError(String message) {
        if (manager.callback != null) {
            manager.callback.onError(message);
        }
    }
}
