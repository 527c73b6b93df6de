package com.baidu.camera.ui.camera;

/**
 * A camera that previews into a view and takes pictures.
 */
public interface CameraControl {

    /** Told of a picture once it is taken. */
    interface TakePictureCallback {
    }
}
