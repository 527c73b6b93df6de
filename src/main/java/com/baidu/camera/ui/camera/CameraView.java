package com.baidu.camera.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * The camera screen's viewfinder: the preview of the camera control, the frame (mask) the picture
 * is cut to, the picture just taken, and a title on top. The screen adds the children; this view
 * lays the preview out to fill itself at the camera's aspect ratio and the rest over it.
 */
public class CameraView extends FrameLayout {
    public static final int DEFAULT_MASK_TYPE = 0;

    public CameraControl cameraControl;
    public View displayView;
    public MaskView maskView;
    public ImageView previewImage;
    public LinearLayout titleLayout;
    public TextView titleView;
    public String titleText;
    public final CaptureRequest captureRequest = new CaptureRequest();

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public void setMaskType(int maskType) {
        if (maskView != null) {
            maskView.setMaskType(maskType);
        }
        requestLayout();
    }

    public void setTitleText(String text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /** The screen's orientation in degrees (0, 90 or 270), for the preview's rotation. */
    public void setOrientation(int orientation) {
        if (cameraControl instanceof CameraController) {
            ((CameraController) cameraControl).setDisplayOrientation(orientation);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != displayView && child != titleLayout) {
                child.layout(0, 0, width, height);
            }
        }
        if (displayView != null) {
            Rect rect = previewRect(width, height);
            displayView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        if (titleLayout != null) {
            int w = titleLayout.getMeasuredWidth(), h = titleLayout.getMeasuredHeight();
            int x = (width - w) / 2;
            int y = maskView != null && !maskView.getFrameRect().isEmpty() ? Math.max(0, maskView.getFrameRect().top - h - h / 2) : h;
            titleLayout.layout(x, y, x + w, y + h);
        }
    }

    /** The preview fills the view at the camera's aspect ratio; what overflows is cut off. */
    private Rect previewRect(int width, int height) {
        Rect rect = cameraControl instanceof CameraController ? ((CameraController) cameraControl).previewRect : new Rect();
        float ratio = cameraControl instanceof CameraController ? ((CameraController) cameraControl).previewRatio() : 0f;
        if (ratio <= 0f || width == 0 || height == 0) {
            rect.set(0, 0, width, height);
            return rect;
        }
        int previewWidth = width, previewHeight = Math.round(width * ratio);
        if (previewHeight < height) {
            previewHeight = height;
            previewWidth = Math.round(height / ratio);
        }
        int l = (width - previewWidth) / 2, t = (height - previewHeight) / 2;
        rect.set(l, t, l + previewWidth, t + previewHeight);
        return rect;
    }

    /** Told when a picture has been taken and cut to the frame. */
    public interface CameraViewCallback {
    }

    /** One picture to take: the file it is written to and who is told. */
    public class CaptureRequest implements CameraControl.TakePictureCallback {
        public final CameraView outer = CameraView.this;
        public File outputFile;
        public CameraViewCallback callback;
    }
}
