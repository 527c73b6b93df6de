// Stand-in for Huawei AR Engine's com.huawei.hiar.exceptions.ARCameraNotAvailableException (AR Engine is not served): the camera cannot be opened.
package com.huawei.hiar.exceptions;

public class ARCameraNotAvailableException extends RuntimeException {
    public ARCameraNotAvailableException() {
    }

    public ARCameraNotAvailableException(String message) {
        super(message);
    }
}
