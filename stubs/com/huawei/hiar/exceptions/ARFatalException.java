// Stand-in for Huawei AR Engine's com.huawei.hiar.exceptions.ARFatalException (AR Engine is not served): an unchecked error of the engine.
package com.huawei.hiar.exceptions;

public class ARFatalException extends RuntimeException {
    public ARFatalException() {
    }

    public ARFatalException(String message) {
        super(message);
    }
}
