/*
 * Dispatches a list-item click by mode, casting the stored adapter and target to the types each
 * mode expects. Mode 0 forwards to an IdPhotoSearchAdapt item listener. Mode 1 asks for
 * confirmation before deleting a FileScanAdapt entry. Mode 2 enables one PuzzleBtnAdapt button and
 * reapplies a MorePuzzleActivity layout, and any other mode calls the banner's private click
 * listener. position is fixed at construction.
 */
package app.ui.click;

import app.bitmap.model.FilterParam;

import app.callback.DialogButtonClickListener;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.activity.scan.MorePuzzleActivity;
import com.cx.tool.adapt.IdPhotoSearchAdapt;
import com.cx.tool.adapt.scan.FileScanAdapt;
import com.cx.tool.adapt.scan.PuzzleBtnAdapt;
import com.youth.banner.adapter.BannerAdapter;

import filescan.tasks.DeleteItemListener;

import kotlin.jvm.internal.Intrinsics;

import handles.ActivityHandle;

import app.base.BaseItem;

import java.util.List;
import java.util.Objects;

public final class AdaptClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * This is cast in onClick to the adapter type the mode needs, so a mismatch throws
     * ClassCastException at click time, not at construction.
     */
    public final Object adapter;

    /**
     * This is the view holder for modes 0 and 1, the FilterParam for mode 2, and the banner item
     * otherwise.
     */
    public final Object target;

    public final int position;

    public AdaptClickListener(RecyclerView.Adapter context, Object holder, int pos, int mode) {
        this.mode = mode;
        this.adapter = context;
        this.target = holder;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                IdPhotoSearchAdapt photoAdapt = (IdPhotoSearchAdapt) adapter;
                RecyclerView.ViewHolder photoHolder = (IdPhotoSearchAdapt.IdPhotoViewHolder) target;
                Intrinsics.checkNotNullParameter(photoAdapt, "this$0");
                Intrinsics.checkNotNullParameter(photoHolder, "$holder");
                AdapterView.OnItemClickListener listener = photoAdapt.onItemClickListener;
                if (listener != null) {
                    // The parent is null and the id is 0, so the listener can rely only on the
                    // view and position.
                    listener.onItemClick(null, photoHolder.itemView, this.position, 0L);
                }
                break;
            }
            case 1: {
                FileScanAdapt scanAdapt = (FileScanAdapt) adapter;
                RecyclerView.ViewHolder scanHolder = (FileScanAdapt.NormalHolder) target;
                Objects.requireNonNull(scanAdapt);
                // The delete action uses the layout position read at click time, while the dialog
                // message shows the stored position.
                int layoutPosition = scanHolder.getLayoutPosition();
                new AlertDialog.Builder(scanAdapt.context).setTitle("\u63d0\u793a")
                        .setMessage("\u786e\u5b9a\u8981\u5220\u9664\u7b2c" + this.position
                                + "\u5f20\u56fe\u7247\u5417?")
                        .setPositiveButton("\u786e\u5b9a", new DeleteItemListener(scanAdapt, layoutPosition))
                        .setNegativeButton("\u53d6\u6d88", DialogButtonClickListener.DISMISS).create().show();
                break;
            }
            case 2: {
                PuzzleBtnAdapt btnAdapt = (PuzzleBtnAdapt) adapter;
                FilterParam param = (FilterParam) target;
                // Only the clicked button stays selected.
                for (int i = 0; i < btnAdapt.items.size(); i++) {
                    btnAdapt.items.get(i).enabled = false;
                }
                // This is set after the loop, so the clicked item ends up enabled even if it is
                // also in items.
                param.enabled = true;
                ActivityHandle btnListener = btnAdapt.listener;
                if (btnListener != null) {
                    MorePuzzleActivity activity = (MorePuzzleActivity) btnListener;
                    List<BaseItem> templates = activity.loadedImages;
                    // The layout is reapplied only once images are loaded; with none, only the
                    // selection changes.
                    if (templates != null && !templates.isEmpty()) {
                        // position indexes layoutOptions, so it must lie within that list.
                        activity.applyLayout(activity.layoutOptions.get(this.position).size);
                    }
                }
                // This redraws every item, so the previously selected buttons show as disabled.
                btnAdapt.notifyDataSetChanged();
                break;
            }
            default:
                // The banner's own item click: its listener is private to the adapter.
                try {
                    // The field is private, so it is read reflectively; a missing or inaccessible
                    // field becomes an IllegalStateException.
                    java.lang.reflect.Field listenerField = BannerAdapter.class.getDeclaredField("mOnBannerListener");
                    listenerField.setAccessible(true);
                    com.youth.banner.listener.OnBannerListener listener =
                            (com.youth.banner.listener.OnBannerListener) listenerField.get(adapter);
                    if (listener != null) {
                        listener.OnBannerClick(target, position);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
