// Stand-in for the Baidu OCR Android SDK's plain result, com.baidu.ocr.sdk.model.OcrResponseResult
// (not served): only the JSON answer.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
}
