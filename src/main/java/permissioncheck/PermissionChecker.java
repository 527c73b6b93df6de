package permissioncheck;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks and requests runtime permissions. All-files access (MANAGE_EXTERNAL_STORAGE) is asked for
 * on its settings page on Android 11 and later, and as read/write storage before that; the other
 * permissions go through the system prompt. The request runs in a headless fragment added to the
 * calling activity, which removes itself once the result is known.
 */
public final class PermissionChecker {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions.clear();
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
    }

    public void request(PermissionResultCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested)) {
            callback.onPermissionGranted(requested, true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // Without an activity there is nothing to ask from: report the current state.
            report(context, requested, callback, null);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = requested;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Opens the settings page where the given permissions can be granted by hand: the all-files
     * access page when that one is among them (Android 11 and later), else the app's details page.
     */
    public static void openSettings(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions != null
                && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && !Environment.isExternalStorageManager()) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            if (findActivity(context) == null) {
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(fallback);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void report(Context context, List<String> requested, PermissionResultCallback callback, Activity activity) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : requested) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (activity == null || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onPermissionDenied(denied, never);
        }
    }

    /**
     * Asks for all-files access first (its own settings page), then for the rest in one system
     * prompt, and reports to the callback.
     */
    @SuppressWarnings("deprecation")
    public static final class RequestFragment extends android.app.Fragment {
        static final String TAG = "permission_request";
        private static final int SETTINGS_CODE = 1025;
        private static final int PROMPT_CODE = 1026;
        List<String> permissions = Collections.emptyList();
        PermissionResultCallback callback;
        private boolean started;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept with its callback when the activity is recreated (a rotation) while the prompt
            // or the settings page is up. A fragment brought back after the process died has lost
            // its callback.
            setRetainInstance(true);
            if (callback == null) {
                finish();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (started || callback == null) {
                return;
            }
            started = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    && !Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
                    intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                }
                try {
                    startActivityForResult(intent, SETTINGS_CODE);
                    return;
                } catch (ActivityNotFoundException ignored) {
                }
            }
            askPrompt();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == SETTINGS_CODE) {
                askPrompt();
            }
        }

        private void askPrompt() {
            List<String> prompt = new ArrayList<>();
            for (String permission : permissions) {
                if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        addMissing(prompt, Manifest.permission.READ_EXTERNAL_STORAGE);
                        addMissing(prompt, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    addMissing(prompt, permission);
                }
            }
            if (prompt.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                done();
                return;
            }
            requestPermissions(prompt.toArray(new String[0]), PROMPT_CODE);
        }

        private void addMissing(List<String> prompt, String permission) {
            if (!prompt.contains(permission) && !isGranted(getActivity(), permission)) {
                prompt.add(permission);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, requested, grantResults);
            if (requestCode == PROMPT_CODE) {
                done();
            }
        }

        private void done() {
            Activity activity = getActivity();
            PermissionResultCallback result = callback;
            callback = null;
            finish();
            if (result != null && activity != null) {
                report(activity, permissions, result, activity);
            }
        }

        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
