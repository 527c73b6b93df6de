// Stand-in for the Baidu OCR Android SDK's error, com.baidu.ocr.sdk.exception.OCRError (not served):
// an exception carrying the service's message.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
