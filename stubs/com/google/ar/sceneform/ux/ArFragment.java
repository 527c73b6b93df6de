// Stand-in for Sceneform UX's com.google.ar.sceneform.ux.ArFragment (Sceneform is not served). It
// shows an ArSceneView, but no ARCore session can run here (the ARCore app is not installed), so on
// resume it reports that through handleSessionException, as ArFragment does when session creation
// fails, and no frame update ever comes.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;

public class ArFragment extends Fragment {
    private ArSceneView arSceneView;
    private PlaneDiscoveryController planeDiscoveryController;
    private boolean sessionFailed;

    public ArFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        arSceneView = new ArSceneView(inflater.getContext());
        frameLayout.addView(arSceneView, new FrameLayout.LayoutParams(-1, -1));
        View instructions = new View(inflater.getContext());
        frameLayout.addView(instructions, new FrameLayout.LayoutParams(-1, -1));
        planeDiscoveryController = new PlaneDiscoveryController(instructions);
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!sessionFailed) {
            sessionFailed = true;
            handleSessionException(new UnavailableArcoreNotInstalledException());
        }
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    /** Called every frame while a session runs. */
    public void onUpdate(FrameTime frameTime) {
    }

    protected void handleSessionException(UnavailableException sessionException) {
    }
}
