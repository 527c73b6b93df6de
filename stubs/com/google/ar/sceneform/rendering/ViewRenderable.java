// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ViewRenderable (Sceneform is not
// served): an Android view shown in the scene. The view is inflated and kept; no renderer draws it
// here. The library runs two callbacks of its own on a renderable: dispose(), which its finalizer
// runs on the main thread, and updateSuggestedCollisionShape(), which it posts to the view; the
// app's merged runnables hold one each, and which is which their use does not show. Neither has
// anything to do in this stand-in.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.ar.sceneform.math.Vector3;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {

    public enum VerticalAlignment {
        BOTTOM,
        CENTER,
        TOP
    }

    public enum HorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    /** Gives the size in metres a view takes in the scene. */
    public interface ViewSizer {
        Vector3 getSize(View view);
    }

    /** Sceneform's default sizer: 250 dp make one metre. */
    private static final float DP_PER_METER = 250f;

    private final View view;
    private final ViewSizer sizer;

    ViewRenderable(View view) {
        this.view = view;
        this.sizer = new ViewSizer() {
            @Override
            public Vector3 getSize(View v) {
                float pxPerMeter = DP_PER_METER * v.getResources().getDisplayMetrics().density;
                return new Vector3(v.getWidth() / pxPerMeter, v.getHeight() / pxPerMeter, 0f);
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    public View getView() {
        return view;
    }

    public ViewSizer getSizer() {
        return sizer;
    }

    public VerticalAlignment getVerticalAlignment() {
        return VerticalAlignment.BOTTOM;
    }

    public HorizontalAlignment getHorizontalAlignment() {
        return HorizontalAlignment.CENTER;
    }

    public void dispose() {
    }

    public void updateSuggestedCollisionShape() {
    }

    public static final class Builder {
        private Context context;
        private int resourceId;

        Builder() {
        }

        public Builder setView(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            View v = LayoutInflater.from(context).inflate(resourceId, null, false);
            return CompletableFuture.completedFuture(new ViewRenderable(v));
        }
    }
}
