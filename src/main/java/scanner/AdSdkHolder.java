package scanner;

import enhance.EnhanceStartAction;

/** Told of each point the code detector finds in the preview. */
public interface AdSdkHolder {
    void onResultPoint(EnhanceStartAction point);
}
