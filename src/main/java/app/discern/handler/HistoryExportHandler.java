package app.discern.handler;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

public class HistoryExportHandler implements OnResultListener {
    public final ResultPresenter presenter;

    public HistoryExportHandler(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        // A non-GeneralResult argument throws ClassCastException here; a null argument passes the
        // cast and fails on the getWordList call below.
        GeneralResult info = (GeneralResult) data;
        StringBuilder builder = new StringBuilder();
        for (WordSimple item : info.getWordList()) {
            builder.append(item.getWords()).append("\n");
        }
        // Only the JSON answer reaches the presenter; the item loop has no effect on what is shown.
        presenter.showResult(info.getJsonRes());

    }

    /**
     * Errors share showResult with success results.
     */
    @Override
    public void onError(OCRError error) {
        // 获取错误对象中的消息
        String message = error.getMessage();

        // 将错误消息传递到界面层
        presenter.showResult(message);
    }

}
