// Stand-in for the Baidu OCR Android SDK's base result, com.baidu.ocr.sdk.model.ResponseResult (not
// served): the service's JSON answer as text.
package com.baidu.ocr.sdk.model;

public class ResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
