/*
 * Bridges a no-argument callback to the crop view. When invoked, it queues UiActionTask kind 1 for
 * the view on CameraExecutor's shared executor, but only if the view has a callback set. It
 * returns null in every case.
 */
package app.click;

import callbacks.Callback2;

import com.baidu.camera.ui.crop.ItemTestFunctionView;

import ui.task.CameraExecutor;
import ui.task.UiActionTask;

public class CropViewInvoker implements Callback2 {

    public final ItemTestFunctionView view;

    @Override
    public Object invoke() {
        ItemTestFunctionView itemTestFunctionView = view;
        if (itemTestFunctionView.callback != null) {
            UiActionTask task = new UiActionTask(itemTestFunctionView, 1);
            CameraExecutor.executor.execute(task);
        }
        return null;
    }

    public CropViewInvoker(ItemTestFunctionView itemTestFunctionView) {
        view = itemTestFunctionView;
    }
}
