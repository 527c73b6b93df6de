/*
 * Opens CameraActivity from a fragment, passing the tool entry serialized to JSON under the key
 * "bean_info_key"; it is a zero-argument callback that returns Unit.
 */
package com.valrobex.androidscanner.moudle.main;

import android.content.Intent;

import app.imaging.JsonHelper;
import app.tool.ToolBean;

import com.valrobex.androidscanner.moudle.tools.CameraActivity;

import callbacks.Callback2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OpenCameraAction extends Lambda<Unit> implements Callback2<Unit> {

    public final ToolsFragment fragment;
    public final ToolBean bean;

    @Override
    public Unit invoke() {
        Intent intent = new Intent(fragment.requireContext(), CameraActivity.class);
        intent.putExtra("bean_info_key", JsonHelper.toJson(bean));
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenCameraAction(ToolsFragment fragment, ToolBean bean) {
        // Arity 0, matching invoke, which takes no arguments.
        super(0);
        this.fragment = fragment;
        this.bean = bean;
    }
}
