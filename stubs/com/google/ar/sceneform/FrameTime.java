// Stand-in for Sceneform's com.google.ar.sceneform.FrameTime (Sceneform is not served): the time of
// one frame update. No frames are rendered here, so none is ever made.
package com.google.ar.sceneform;

public class FrameTime {
    FrameTime() {
    }
}
