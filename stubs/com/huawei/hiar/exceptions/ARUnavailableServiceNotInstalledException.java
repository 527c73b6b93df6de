// Stand-in for Huawei AR Engine's com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException (AR Engine is not served): the AR Engine service app is not installed.
package com.huawei.hiar.exceptions;

public class ARUnavailableServiceNotInstalledException extends RuntimeException {
    public ARUnavailableServiceNotInstalledException() {
    }

    public ARUnavailableServiceNotInstalledException(String message) {
        super(message);
    }
}
