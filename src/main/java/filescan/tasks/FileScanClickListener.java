/*
 * Click handler for a filter button that reports the chosen FilterItem to the button adapter's
 * listener, then moves the selected flag to the clicked position and redraws the affected rows.
 */
package filescan.tasks;

import android.view.View;

import app.bitmap.model.FilterItem;
import com.cx.tool.adapt.scan.FileScanBtnAdapt;

public final class FileScanClickListener implements View.OnClickListener {

    public final Object adapter;
    public final Object item;
    public final int position;

    public FileScanClickListener(Object adapt, Object it, int pos, int dummy) {
        this.adapter = adapt;
        this.item = it;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        FileScanBtnAdapt btnAdapt = (FileScanBtnAdapt) adapter;
        FilterItem filterItem = (FilterItem) item;
        int index = position;
        FileScanBtnAdapt.OnItemClickListener listener = btnAdapt.listener;
        // Without a listener the click is ignored and the selection stays as it is.
        if (listener == null) {
            return;
        }
        listener.onItemClick(filterItem);
        // clear the previous selection, then mark the clicked item
        for (int count = 0; count < btnAdapt.items.size(); count++) {
            FilterItem current = btnAdapt.items.get(count);
            if (current.selected) {
                current.selected = Boolean.valueOf(false);
                btnAdapt.notifyItemChanged(count);
                break;
            }
        }
        btnAdapt.items.get(index).selected = Boolean.valueOf(true);
        btnAdapt.notifyItemChanged(index);
    }
}
