/*
 * No-argument callback that switches a camera activity from a placeholder image to its camera
 * fragment, then starts watching the shared camera state for that activity.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class CameraFragmentAction implements Function0 {

    public final Camera2Activity activity;

    public final ImageView view;

    public final ViewGroup container;

    public CameraFragmentAction(Camera2Activity activity, ImageView imageView, ViewGroup viewGroup) {
        this.activity = activity;
        this.view = imageView;
        this.container = viewGroup;
    }

    @Override
    public final Object invoke() {
        Camera2Activity camera2Activity = this.activity;
        ImageView imageView = this.view;
        ViewGroup viewGroup = this.container;
        Objects.requireNonNull(camera2Activity);
        // The image is hidden and the container shown so the fragment placed below fills the
        // visible area.
        imageView.setVisibility(View.GONE);
        viewGroup.setVisibility(View.VISIBLE);
        camera2Activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(com.google.android.material.R.id.container, camera2Activity.cameraFragment)
                .commit();
        Objects.requireNonNull(CameraViewModel.Companion);
        // The observer is bound to the activity's lifecycle, so it stops receiving updates when
        // the activity is destroyed; each invoke adds one more observer.
        CameraViewModel.stateLiveData.observe(camera2Activity, new CameraStateObserver(camera2Activity));
        return null;
    }
}
