package app.discern.handler;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.ResponseResult;

public class ResultForwarder implements OnResultListener {
    public final ResultPresenter presenter;

    public ResultForwarder(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        // Anything other than an OcrResponseResult throws ClassCastException; null passes the cast
        // and fails on the getJsonRes call.
        ResponseResult res = (OcrResponseResult) data;
        presenter.showResult(res.getJsonRes());
    }

    /**
     * Error text goes through the same presenter call.
     */
    @Override
    public void onError(OCRError error) {
        // 获取错误对象中的消息
        String message = error.getMessage();

        // 将错误消息传递到界面层
        presenter.showResult(message);
    }
}
