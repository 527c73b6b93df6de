/*
 * Stand-in for com.qq.e.comm.compliance.DownloadConfirmCallBack of the GDT (Tencent Youlianghui)
 * ad SDK, which no registry serves. Only the members the app calls.
 */
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
