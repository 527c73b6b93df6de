/*
 * Runnable that tells the adapter currently bound to the holder that count items starting at start
 * changed, so the notification can be posted to a handler.
 */
package filescan.tasks;

import com.cx.tool.adapt.scan.FileScanAdapt;

public final class ItemRangeChangedTask implements Runnable {

    public final FileScanAdapt.NormalHolder holder;
    public final int start;
    public final int count;

    public ItemRangeChangedTask(FileScanAdapt.NormalHolder hold, int s, int c) {
        this.holder = hold;
        this.start = s;
        this.count = c;
    }

    @Override
    public final void run() {
        this.holder.getBindingAdapter().notifyItemRangeChanged(this.start, this.count);
    }

}
