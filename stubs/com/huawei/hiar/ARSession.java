// Stand-in for Huawei AR Engine's com.huawei.hiar.ARSession (AR Engine is not served). A session
// needs the AR Engine service app, which is never installed here, so the constructor throws
// ARUnavailableServiceNotInstalledException as the engine does; no session object ever exists.
package com.huawei.hiar;

import android.content.Context;

import com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException;

import java.util.Collection;
import java.util.Collections;

public class ARSession {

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
    }

    public void pause() {
    }

    public void stop() {
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
    }

    public void setCameraTextureName(int textureId) {
    }

    /** The cube-map probe values the engine fills with the environment texture. */
    public void setEnvironmentTextureProbe(float[] probe) {
    }

    public void setEnvironmentTextureUpdateMode(EnvironmentTextureUpdateMode mode) {
    }

    public ARFrame update() {
        return new ARFrame();
    }

    public <T extends ARTrackable> Collection<T> getAllTrackables(Class<T> filterType) {
        return Collections.emptyList();
    }
}
