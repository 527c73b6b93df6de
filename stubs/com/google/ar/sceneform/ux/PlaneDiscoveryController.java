// Stand-in for Sceneform UX's com.google.ar.sceneform.ux.PlaneDiscoveryController (Sceneform is not
// served): the "move your phone" hint view.
package com.google.ar.sceneform.ux;

import android.view.View;

public class PlaneDiscoveryController {
    private final View instructionsView;

    PlaneDiscoveryController(View instructionsView) {
        this.instructionsView = instructionsView;
    }

    public void show() {
        instructionsView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        instructionsView.setVisibility(View.GONE);
    }
}
