// Stand-in for Huawei AR Engine's com.huawei.hiar.ARWorldTrackingConfig (AR Engine is not served).
package com.huawei.hiar;

public class ARWorldTrackingConfig extends ARConfigBase {

    public ARWorldTrackingConfig(ARSession session) {
    }
}
