/*
 * Lists scanned page bitmaps in a reorderable grid, with an add tile for any item whose index is
 * zero or less. Binding looks for a page's bitmap first in the shared LruCache under the item's
 * name, then in the item itself, and otherwise starts a BitmapLoadTask. Checked items that carry a
 * filterType also get a copied or freshly decoded bitmap and a BitmapReloadTask. onItemMove
 * reorders only while nothing is selected. It shares fromPosition and toPosition with the holder's
 * onDragStart and onDragEnd, so the whole moved range is refreshed once the drag ends.
 */
package com.cx.tool.adapt.scan;

import ui.task.ClickHandler;

import drag.ItemMoveAdapter;

import drag.DraggableHolder;

import util.DensityUtils;

import app.bitmap.filter.BitmapFilter;

import app.bitmap.model.BitmapItem;

import app.callback.ClickDispatcher;

import app.imaging.ImageLoader;

import app.scanner.ScannerApp;

import app.ui.click.AdaptClickListener;

import filescan.tasks.BitmapLoadTask;

import filescan.tasks.BitmapReloadTask;

import filescan.tasks.ItemRangeChangedTask;

import task.TaskRunner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.valrobex.base.view.MyFitImageView;

import java.util.List;

public class FileScanAdapt extends RecyclerView.Adapter implements ItemMoveAdapter {

    public final BitmapFilter touchHelper;
    public final List<BitmapItem> items;
    public final ScanCallback listener;
    public final Context context;
    /**
     * Cell size in pixels, computed from 176 by 222 dp in the constructor and used as the decode
     * target for filtered items.
     */
    public final int itemHeight;
    public final int itemWidth;
    public boolean inSelectMode = false;

    /**
     * Shared with ScannerApp and keyed by item name, so bitmaps cached elsewhere are reused here.
     */
    public final LruCache<String, Bitmap> bitmapCache = ScannerApp.bitmapCache;

    /**
     * Returns true when no item with a non-empty name is checked. Checked items with an empty name
     * are ignored, and an empty list counts as none selected.
     */
    public Boolean isNoneSelected() {
        for (BitmapItem item : items) {
            if (item.name.isEmpty()) continue;
            if (item.checked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the flag on every item, including those with an empty name, and sends no change
     * notification.
     */
    public void setAllSelected(Boolean checked) {
        for (BitmapItem item : items) {
            item.checked = checked;
        }
    }


    @Override
    public int getItemViewType(int position) {
        BitmapItem item = items.get(position);
        // Items with index 0 or below become the add tile (type 2). All others use the base class
        // type, 0.
        if (item.index <= 0) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalHolder h = (NormalHolder) holder;
        BitmapItem item = items.get(position);
        Bitmap bitmap = null;
        if (item.index <= 0) {
            h.itemView.setOnClickListener(new ClickHandler(this, 7));
        } else {
            h.itemView.setOnClickListener(new ClickDispatcher(this, item, 4));
            // The shown number is the adapter position, except in a list of at most one item,
            // where position 0 is shown as 1.
            int entityIndex = position;
            if (items.size() <= 1) {
                entityIndex++;
            }

            h.indexText.setText(String.valueOf(entityIndex));
            // The check icon's listener gets the shown number, not the raw position.
            h.checkIcon.setOnClickListener(new AdaptClickListener(this, h, entityIndex, 1));
            String loadPath = item.name;
            // 从缓存中优先加载图片
            Bitmap cacheBitmap = bitmapCache.get(loadPath);
            // A recycled bitmap in the cache counts as a miss.
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                bitmap = cacheBitmap;
                Log.d("LogUtils", "缓存加载");
            } else {
                if (item.bitmap != null && !item.bitmap.isRecycled()) {
                    bitmap = item.bitmap;
                } else {
                    // When both sources miss, bitmap stays null, so the image is not set here. The
                    // holder goes to the task so it can finish the load.
                    TaskRunner.execute(new BitmapLoadTask(this, loadPath, item, h));
                    Log.i("LogUtils:", "加载---");
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                // 加载封面
                h.image.setImageBitmap(bitmap);
            }
            // 加载蒙版
            if (item.filterType != null && item.checked) {
                // The mask shows only for checked items with a filterType. Every other bound item
                // hides it in the else branch, because reused holders would otherwise keep an
                // earlier state.
                h.selectMask.setVisibility(View.VISIBLE);
                int reqWidth = itemWidth, reqHeight = itemHeight;
                String path = item.name;
                Bitmap reloadBitmap;

                // Draws item.bitmap onto a new ARGB_8888 bitmap of the same size, so the view and
                // the reload task get a bitmap separate from the one the item holds.
                if (item.bitmap != null && !item.bitmap.isRecycled()) {
                    Bitmap bitmapCopy = item.bitmap;
                    Bitmap resultBitmap = Bitmap.createBitmap(bitmapCopy.getWidth(), bitmapCopy.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(resultBitmap);
                    Paint paint = new Paint();
                    canvas.drawBitmap(bitmapCopy, 0, 0, paint);
                    reloadBitmap = resultBitmap;
                } else {
                    // Otherwise decodes the file at item.name, sampled toward the cell size, and
                    // hands the result to the item through replaceBitmap.
                    Bitmap reloadScaledBitmap = ImageLoader.decodeSampled(path, reqWidth, reqHeight);
                    reloadBitmap = reloadScaledBitmap;
                    item.replaceBitmap(reloadBitmap);
                }
                h.image.setImageBitmap(reloadBitmap);
                // The item is checked to reach this line, so this only clears it when the item's
                // own name is empty, since isNoneSelected skips such items.
                if (isNoneSelected()) {
                    item.checked = false;
                }
                TaskRunner.execute(new BitmapReloadTask(this, item, reloadBitmap, path, h));
            } else {
                h.selectMask.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        View itemView;
        // Type 2 comes from getItemViewType and picks the add tile layout.
        if (viewType == 2) {
            inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.item_add_scan, parent, false);
        } else {
            inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(R.layout.item_scan_file, parent, false);
        }
        return new NormalHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public FileScanAdapt(Context context, List<BitmapItem> items, ScanCallback listener) {
        this.context = context;
        this.items = items;
        itemWidth = DensityUtils.dipToPx(context, 176.0F);
        itemHeight = DensityUtils.dipToPx(context, 222.0F);
        this.listener = listener;
        touchHelper = new BitmapFilter();
    }

    /**
     * Runs under the adapter's lock. It passes null to each item's replaceBitmap before emptying
     * the shared list, and it sends no change notification itself.
     */
    public void clearItems() {
        synchronized (this) {
            if (items != null) {
                if (!items.isEmpty()) {
                    for (BitmapItem item : items) {
                        item.replaceBitmap(null);
                    }
                }
            }
            if (items != null) {
                items.clear();
            }
        }
    }

    /**
     * Range of positions touched by the current drag. onDragStart sets both ends to the dragged
     * position, onItemMove widens them, and onDragEnd refreshes the range between them.
     */
    public int fromPosition;
    public int toPosition;

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // While any named item is checked the move is refused: the list is unchanged and no move
        // is notified.
        Boolean moveAllow = this.isNoneSelected();
        if (!moveAllow) {
            return;
        }
        // Remove then insert matches notifyItemMoved. Moving from 1 to 3 turns [A,B,C,D] into
        // [A,C,D,B].
        BitmapItem movedItem = items.get(fromPosition);
        items.remove(fromPosition);
        items.add(toPosition, movedItem);

        // These widen on every move, so onDragEnd sees every position the drag has passed.
        this.fromPosition = Math.min(this.fromPosition, Math.min(fromPosition, toPosition));
        this.toPosition = Math.max(this.toPosition, Math.max(fromPosition, toPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Each holder also acts as its own drag target and reports drag start and end back to the
     * adapter's shared range.
     */
    public class NormalHolder extends RecyclerView.ViewHolder implements DraggableHolder {

        public MyFitImageView image;
        public RelativeLayout itemBackground;
        public ImageView checkIcon;
        public TextView indexText;
        public RelativeLayout selectMask;

        public NormalHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.scan_item_image);
            itemBackground = itemView.findViewById(R.id.item_background);
            checkIcon = itemView.findViewById(R.id.check_icon);
            indexText = itemView.findViewById(R.id.index_text);
            selectMask = itemView.findViewById(R.id.select_mask);
            TextView labelText = itemView.findViewById(R.id.scan_label_text);
        }

        @Override
        public void onDragStart() {
            // Both ends start at the dragged position, so before any move the range covers one
            // item. They are set before the null check, so the range is recorded even without a
            // background view.
            FileScanAdapt.this.fromPosition = getAdapterPosition();
            FileScanAdapt.this.toPosition = getAdapterPosition();
            if (itemBackground == null) return;
            itemBackground.setBackgroundResource(R.color.file_scan_drag_bg);
            itemBackground.setAlpha(0.5f);
        }

        @Override
        public void onDragEnd(Boolean runDelay) {
            // Without item_background, nothing is reset or refreshed and the checks are kept.
            if (itemBackground == null) return;
            itemBackground.setBackgroundResource(R.color.white);
            itemBackground.setAlpha(0f);
            // Clears every item's check after a drag, so the refreshed cells drop their masks.
            setAllSelected(false);
            // From 1 to 4 gives start 1 and count 4, which refreshes positions 1 to 4.
            int startPosition = Math.min(fromPosition, toPosition);
            int itemCount = Math.abs(fromPosition - toPosition) + 1;
            // With runDelay, the refresh is posted to ScannerApp.mainHandler2 after 100 ms.
            // Otherwise it runs at once.
            if (runDelay) {
                Log.i("LogUtils:", "---------延时更新----------");
                Runnable runnable = new ItemRangeChangedTask(this, startPosition, itemCount);
                ScannerApp.mainHandler2.postDelayed(runnable, 100);
            } else {
                FileScanAdapt.this.notifyItemRangeChanged(startPosition, itemCount);
                Log.i("LogUtils:", "----" + startPosition + "-----更新-------" + itemCount + "---");
            }
        }
    }

    public interface ScanCallback {
        /** true asks for more pictures from the camera; false opens lastPath in the editor. */
        void onScanResult(Boolean type, String lastPath);
    }
}
