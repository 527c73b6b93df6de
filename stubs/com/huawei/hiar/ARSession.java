// Stand-in for Huawei AR Engine's com.huawei.hiar.ARSession (AR Engine is not served). A session
// needs the AR Engine service app: unless the stand-in device's script installed it
// (ScriptedScene), the constructor throws ARUnavailableServiceNotInstalledException as the engine
// does. A running session's frames show what the stand-in device's camera sees, and its one plane
// is the floor.
package com.huawei.hiar;

import android.content.Context;

import com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException;

import java.util.Collection;
import java.util.Collections;

public class ARSession {
    private boolean running;
    private int width;
    private int height;

    public enum EnvironmentTextureUpdateMode {
        AUTO,
        ONCE
    }

    public ARSession(Context context) {
        if (!AREnginesApk.isAREngineApkReady(context)) {
            throw new ARUnavailableServiceNotInstalledException("AR Engine service is not installed.");
        }
    }

    public void configure(ARConfigBase config) {
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        width = widthPx;
        height = heightPx;
    }

    public void setCameraTextureName(int textureId) {
    }

    /** The cube-map probe values the engine fills with the environment texture. */
    public void setEnvironmentTextureProbe(float[] probe) {
    }

    public void setEnvironmentTextureUpdateMode(EnvironmentTextureUpdateMode mode) {
    }

    public ARFrame update() {
        float aspect = width > 0 && height > 0 ? (float) width / height : 1f;
        return new ARFrame(new ARCamera(ScriptedScene.cameraPose, running, aspect), width, height);
    }

    public <T extends ARTrackable> Collection<T> getAllTrackables(Class<T> filterType) {
        if (running && filterType.isInstance(ScriptedScene.FLOOR)) {
            return Collections.singletonList(filterType.cast(ScriptedScene.FLOOR));
        }
        return Collections.emptyList();
    }
}
