package app.discern.handler;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;

public class CardInfoHandler implements OnResultListener {
    public final ResultPresenter presenter;

    public CardInfoHandler(ResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        // Any type other than BankCardResult throws ClassCastException here.
        BankCardResult card = (BankCardResult) data;
        // Three newline-separated lines. A null card type throws on name(), while a null number
        // or bank name prints as "null".
        String text = String.format("卡号：%s\n类型：%s\n发卡行：%s",
                card.getBankCardNumber(),
                card.getBankCardType().name(),
                card.getBankName());
        presenter.showResult(text);
    }

    @Override
    public void onError(OCRError error) {
        // 获取错误对象中的消息
        String message = error.getMessage();

        // 将错误消息传递到界面层
        presenter.showResult(message);
    }

}
