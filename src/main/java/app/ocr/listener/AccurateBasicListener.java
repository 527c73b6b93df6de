package app.ocr.listener;

import app.enhance.EnhanceStartAction;
import app.util.sink.ValueSink;
import errors.ErrorInfo;
import result.BaseResult;

/** Hands the reply of a general text (accurate_basic) request on as text; an error as its message. */
public class AccurateBasicListener implements ValueSink<BaseResult> {
    public final EnhanceStartAction listener;

    public AccurateBasicListener(EnhanceStartAction listener) {
        this.listener = listener;
    }

    @Override
    public void accept(BaseResult result) {
        listener.onResult(result.text);
    }

    @Override
    public void subscribe(ErrorInfo error) {
        listener.onResult(error.getMessage());
    }
}
