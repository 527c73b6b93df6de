/*
 * When invoked, switches a Camera2Activity from its placeholder image to the camera view. It hides
 * the image, shows the container and puts activity.cameraFragment into it. It then attaches an
 * ActivityObserver of kind 0 to CameraViewModel.runState, so mode changes update the capture
 * controls.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class CameraFragmentInitializer implements Function0 {
    public final ViewGroup container;
    public final Camera2Activity activity;
    public final ImageView imageView;

    public CameraFragmentInitializer(Camera2Activity activity, ImageView imageView, ViewGroup container) {
        this.activity = activity;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        Camera2Activity activity = this.activity;
        ImageView imageView = this.imageView;
        ViewGroup viewGroup = this.container;
        int defaultCode = Camera2Activity.DEFAULT_CODE;
        Objects.requireNonNull(activity);
        imageView.setVisibility(View.GONE);
        viewGroup.setVisibility(View.VISIBLE);
        // commit only schedules the fragment replacement; the fragment manager applies it later,
        // after the views above have already been toggled.
        activity.getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, activity.cameraFragment).commit();
        Objects.requireNonNull(CameraViewModel.instance);
        CameraViewModel.runState.observe(activity, new ActivityObserver(activity, 0));
        return null;
    }
}
