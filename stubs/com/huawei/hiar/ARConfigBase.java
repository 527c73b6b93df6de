// Stand-in for Huawei AR Engine's com.huawei.hiar.ARConfigBase (AR Engine is not served): session
// settings.
package com.huawei.hiar;

/**
 * Stores the focus, semantic and lighting modes as plain fields; focus starts fixed, the other two
 * at zero.
 */
public abstract class ARConfigBase {

    public enum FocusMode {
        FIXED_FOCUS,
        AUTO_FOCUS
    }

    private FocusMode focusMode = FocusMode.FIXED_FOCUS;
    private int semanticMode;
    private int lightingMode;

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
    }

    public int getSemanticMode() {
        return semanticMode;
    }

    public void setSemanticMode(int semanticMode) {
        this.semanticMode = semanticMode;
    }

    public int getLightingMode() {
        return lightingMode;
    }

    public void setLightingMode(int lightingMode) {
        this.lightingMode = lightingMode;
    }
}
