/*
 * Appends each reported result point to the viewfinder's shared list, holding the list's own lock
 * so that other code synchronizing on it cannot interleave.
 */
package app.scan.listener;

import java.util.List;

import scanner.AdSdkHolder;
import enhance.EnhanceStartAction;

import me.goldze.mvvmhabit.zxinglibrary.view.ViewfinderView;

public final class ResultPointAdder implements AdSdkHolder {
    public final ViewfinderView view;

    public ResultPointAdder(ViewfinderView v) {
        view = v;
    }

    @Override
    public void onResultPoint(EnhanceStartAction point) {
        List<EnhanceStartAction> points = view.resultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Once the list exceeds 20 points, all but the newest 10 are dropped. For example,
            // with 21 points the first 11 are removed.
            if (size > 20) {
                points.subList(0, size - 10).clear();
            }
        }
    }
}
