package dispatch;

import app.translate.ui.LoginResultHandler;
import app.util2.AppUtils;
import ocr.ApiResult;

/** Hands a recognition result over to the main thread, where AppUtils shows it. */
public final class OcrResultRunnable implements Runnable {
    private final ApiResult result;
    private final LoginResultHandler task;

    public OcrResultRunnable(ApiResult result, LoginResultHandler task) {
        this.result = result;
        this.task = task;
    }

    @Override
    public void run() {
        AppUtils.showOcrResult(result, task);
    }
}
