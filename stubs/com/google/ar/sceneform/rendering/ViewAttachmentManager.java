// Stand-in for Sceneform's internal com.google.ar.sceneform.rendering.ViewAttachmentManager
// (Sceneform is not served), with its fields: windowManager, frameLayout (holds the views shown in
// the scene), windowLayoutParams (the frame layout's window) and ownerView (the scene view it
// follows).
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class ViewAttachmentManager {
    public final WindowManager windowManager;
    public final FrameLayout frameLayout;
    public final WindowManager.LayoutParams windowLayoutParams;
    public final View ownerView;

    public ViewAttachmentManager(Context context, View view) {
        this.ownerView = view;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.windowLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        this.frameLayout = new FrameLayout(context);
    }
}
