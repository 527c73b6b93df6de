/*
 * A no-argument action that opens the settings screen for the given permissions through
 * PermissionChecker; PermissionResultListener uses it as the accept action of its settings prompt.
 */
package app.dialog;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import java.util.List;

import permissioncheck.PermissionChecker;

import kotlin.Unit;

public final class OpenSettingsAction extends Lambda implements Callback2 {
    public final Context context;
    public final List<String> permissions;

    public OpenSettingsAction(Context context, List<String> list) {
        super(0);
        this.context = context;
        this.permissions = list;
    }

@Override
    public Object invoke() {
        // The context and list are the ones captured at construction, not read again when the
        // action runs.
        PermissionChecker.openSettings(context, permissions);
        return Unit.INSTANCE;
    }
}
