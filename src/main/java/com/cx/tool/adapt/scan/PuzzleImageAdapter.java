/*
 * Renders each ImageGroup as one MoreSingleTouchView collage. Binding clears the view's earlier
 * layers and paths, then adds one layer with a fresh Matrix for each BaseItem bitmap, along with
 * its key. It derives rows and columns from the group's total through ImageRankUtils and resets
 * offset and border. Finally it lays the images out at the view's current size and redraws.
 */
package com.cx.tool.adapt.scan;

import com.valrobex.androidscanner.R;
import app.bitmap.model.ImageGroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.view.scan.MoreSingleTouchView;

import app.base.BaseItem;

import rank.ImageRankUtils;

import java.util.ArrayList;
import java.util.List;

public class PuzzleImageAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final List<ImageGroup> groups;

    public PuzzleImageAdapter(Context context, List<ImageGroup> groups) {
        inflater = LayoutInflater.from(context);
        this.groups = groups;
        List<BaseItem> tmpAddList = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        List<BaseItem> group = groups.get(position).items;
        int rankEnum = groups.get(position).total;

        MoreSingleTouchView canvasView = h.canvasView;
        // A null or empty group leaves the view untouched, so it keeps whatever it last showed.
        if (group != null && !group.isEmpty()) {
            // The group's total serves as the layout mode, which is read back below to get rows
            // and columns.
            canvasView.layoutMode = rankEnum;
            // Drop the previous layers before loading the group's bitmaps; the bitmaps belong to their groups
            for (MoreSingleTouchView.ImageBean layer : canvasView.imageList) {
                layer.getMatrix().reset();
            }
            canvasView.imageList.clear();
            canvasView.pathList.clear();
            // The old selection pointed into the cleared list, so it is dropped.
            canvasView.selectedImage = null;
            for (BaseItem item : group) {
                ArrayList<MoreSingleTouchView.ImageBean> layers = canvasView.imageList;
                Bitmap bitmap = item.bitmap;
                Matrix matrix = new Matrix();
                // Each layer starts with an identity Matrix, and pathList keeps item keys in the
                // same order as imageList.
                layers.add(new MoreSingleTouchView.ImageBean(bitmap, matrix));
                canvasView.pathList.add(item.key);
            }
            int rank = canvasView.layoutMode;
            canvasView.rows = ImageRankUtils.getRowCount(rank);
            canvasView.columns = ImageRankUtils.getColumnCount(rank);
            // Pan offsets and border are reset so the new group does not inherit the previous
            // one's view state.
            canvasView.offsetX = 0.0F;
            canvasView.offsetY = 0.0F;
            canvasView.showBorder = false;
            // Uses the view's current size. Before its first layout pass, getWidth and getHeight
            // return 0.
            canvasView.layoutImages(canvasView.getWidth(), canvasView.getHeight());
            canvasView.invalidate();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_puzzle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MoreSingleTouchView canvasView;

        public ViewHolder(View itemView) {
            super(itemView);
            canvasView = itemView.findViewById(R.id.canvas_view);
        }
    }
}
