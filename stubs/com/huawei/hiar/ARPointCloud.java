// Stand-in for Huawei AR Engine's com.huawei.hiar.ARPointCloud (AR Engine is not served): the
// feature points of a frame; there are none here, so releasing one frees nothing.
package com.huawei.hiar;

public class ARPointCloud {
    ARPointCloud() {
    }

    public void release() {
    }
}
