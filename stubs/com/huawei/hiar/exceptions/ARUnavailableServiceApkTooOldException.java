// Stand-in for Huawei AR Engine's com.huawei.hiar.exceptions.ARUnavailableServiceApkTooOldException (AR Engine is not served): the AR Engine service app is too old.
package com.huawei.hiar.exceptions;

public class ARUnavailableServiceApkTooOldException extends RuntimeException {
    public ARUnavailableServiceApkTooOldException() {
    }

    public ARUnavailableServiceApkTooOldException(String message) {
        super(message);
    }
}
