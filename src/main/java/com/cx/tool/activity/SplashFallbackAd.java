package com.cx.tool.activity;

import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Answer to MBaseActivity's request for all-files access: granted goes on to onStorageReady,
 * refused closes the screen, as the request code path of MBaseActivity does.
 */
public final class SplashFallbackAd implements OnPermissionCallback {
    public final MBaseActivity activity;

    public SplashFallbackAd(MBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            activity.onStorageReady();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
