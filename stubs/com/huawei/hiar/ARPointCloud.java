// Stand-in for Huawei AR Engine's com.huawei.hiar.ARPointCloud (AR Engine is not served): the
// feature points of a frame; there are none here.
package com.huawei.hiar;

public class ARPointCloud {
    ARPointCloud() {
    }
}
