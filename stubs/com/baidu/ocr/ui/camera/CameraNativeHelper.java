// Stand-in for the Baidu OCR UI SDK's com.baidu.ocr.ui.camera.CameraNativeHelper (not served): only
// its init callback, told when the local quality check could not be set up. Codes: 10 the native
// library did not load, 11 no licence token, 12 the quality check itself failed.
package com.baidu.ocr.ui.camera;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }
}
