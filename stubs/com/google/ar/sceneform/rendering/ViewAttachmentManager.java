// Stand-in for Sceneform's internal com.google.ar.sceneform.rendering.ViewAttachmentManager
// (Sceneform is not served), with its minified fields: lIliii1iii the window manager, IIil111llI
// the frame layout that holds the views shown in the scene, I1i1I1I1I1 its window layout params,
// iI1I1ilI1i the scene view it follows.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class ViewAttachmentManager {
    public final WindowManager lIliii1iii;
    public final FrameLayout IIil111llI;
    public final WindowManager.LayoutParams I1i1I1I1I1;
    public final View iI1I1ilI1i;

    public ViewAttachmentManager(Context context, View view) {
        this.iI1I1ilI1i = view;
        this.lIliii1iii = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.I1i1I1I1I1 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        this.IIil111llI = new FrameLayout(context);
    }
}
