// Stand-in for Huawei AR Engine's com.huawei.hiar.exceptions.ARUnSupportedConfigurationException (AR Engine is not served): the device does not support the configuration.
package com.huawei.hiar.exceptions;

public class ARUnSupportedConfigurationException extends RuntimeException {
    public ARUnSupportedConfigurationException() {
    }

    public ARUnSupportedConfigurationException(String message) {
        super(message);
    }
}
