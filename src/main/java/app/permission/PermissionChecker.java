/*
 * Decides whether the app may read shared storage. The permission that counts depends on both the
 * device version and the app's targetSdkVersion. On the two newer paths a read permission is
 * enough, and all-files access, asked through isGrantedPermission, is the fallback. The oldest
 * path checks READ_EXTERNAL_STORAGE alone.
 */
package app.permission;

import app.compat.version.AndroidVersion;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * 权限申请检查器
 */
public class PermissionChecker extends BasePermissionChecker {

    /**
     * 判断是否有存储权限
     */
    public final boolean hasStoragePermission(Context context) {
        // The result starts as granted and is only cleared by a failed check in the chosen branch.
        boolean isGranted = true;
        // Android 13 及以上版本，且目标版本不低于 Android 13
        if (AndroidVersion.isAndroid13() && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            Handler handler = PermissionUtils.HANDLER;
            // 是否拥有图片的读取权限
            boolean readImagePermission;
            readImagePermission = context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            // 没有图片读取权限时，再检查所有文件的管理权限
            if (!readImagePermission && !isGrantedPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                // 未授予读写权限
                isGranted = false;
            }
        } else if (AndroidVersion.isAndroid11() && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
            Handler handler = PermissionUtils.HANDLER;
            // 是否拥有存储的读取权限
            boolean readStoragePermission;
            readStoragePermission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // 没有存储读取权限时，再检查所有文件的管理权限
            if (!readStoragePermission && !isGrantedPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                // 未授予读写权限
                isGranted = false;
            }
        } else {
            Handler handler = PermissionUtils.HANDLER;
            // This path covers older devices and apps targeting below R, and all-files access is
            // not considered here.
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }
        return isGranted;
    }

    @Override
    public boolean isGrantedPermission(@NonNull Context context, @NonNull String permission) {
        throw null;
    }
}
