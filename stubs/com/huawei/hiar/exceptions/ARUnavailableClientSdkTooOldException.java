// Stand-in for Huawei AR Engine's com.huawei.hiar.exceptions.ARUnavailableClientSdkTooOldException (AR Engine is not served): this SDK is too old for the service.
package com.huawei.hiar.exceptions;

public class ARUnavailableClientSdkTooOldException extends RuntimeException {
    public ARUnavailableClientSdkTooOldException() {
    }

    public ARUnavailableClientSdkTooOldException(String message) {
        super(message);
    }
}
