// Stand-in for the Baidu OCR Android SDK's result listener, com.baidu.ocr.sdk.OnResultListener (not
// served): told the result of one recognition, or its error.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
