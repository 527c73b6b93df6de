package app.ocr.result;

/** Receives a card recognition's reply text ("" when nothing was recognised, "network" on a network fault). */
public interface OcrResultListener {
    void onOcrResult(String result);
}
