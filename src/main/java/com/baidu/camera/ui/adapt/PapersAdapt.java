/*
 * Builds one square ImageView per certificate type and keeps the picked row's index in
 * selectedPosition. Binding paints the picked row white and attaches a click handler. That handler
 * moves the selection, redraws only the old and new rows, then passes the item to listener.
 * listener is a public field the caller sets; while it is null, clicks still move the frame but
 * report nothing.
 */
package com.baidu.camera.ui.adapt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import paper.PaperItem;
import picker.PaperTypePicker;

/**
 * The row of certificate types under the viewfinder. The picked one is framed; picking one tells
 * the listener.
 */
public class PapersAdapt extends RecyclerView.Adapter<PapersAdapt.Holder> {
    public final Context context;
    public final List<PaperItem> items;
    public int selectedPosition;
    public PaperTypePicker.OnPaperSelectedListener listener;

    public PapersAdapt(Context context, List<PaperItem> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 64 dp converted to pixels at the screen density. For example, at density 2.0 this is 128
        // px, and the padding is a tenth of that, 12 px after integer division.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = size / 10;
        image.setPadding(pad, pad, pad, pad);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PaperItem item = items.get(position);
        holder.image.setImageResource(item.iconRes);
        holder.image.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than taken from the bound
                // position, since rows can shift after binding. NO_POSITION means the row is
                // leaving the list.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                int old = selectedPosition;
                selectedPosition = pos;
                // Both rows are rebound so the old frame clears and the new one appears; picking
                // the row already chosen rebinds it twice.
                notifyItemChanged(old);
                notifyItemChanged(pos);
                if (listener != null) {
                    listener.onPaperSelected(items.get(pos), Boolean.TRUE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
