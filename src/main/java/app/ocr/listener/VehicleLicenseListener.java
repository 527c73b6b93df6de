package app.ocr.listener;

import app.util.sink.ValueSink;
import errors.ErrorInfo;
import result.BaseResult;

/** Hands the reply of a vehicle licence request on as text; an error as its message. */
public class VehicleLicenseListener implements ValueSink<BaseResult> {
    public final ResultListener listener;

    public VehicleLicenseListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(BaseResult result) {
        listener.onResult(result.text);
    }

    @Override
    public void subscribe(ErrorInfo error) {
        listener.onError(error.getMessage());
    }
}
