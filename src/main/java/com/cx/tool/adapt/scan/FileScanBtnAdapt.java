/*
 * Binds a row of filter buttons, each FilterItem giving a label, an optional icon bitmap and a
 * selected flag. Binding sets the container's selected state, the thumbnail's cross flag and the
 * label colour from that flag. It then wires the container to a FileScanClickListener that carries
 * the item and its position.
 */
package com.cx.tool.adapt.scan;

import com.valrobex.androidscanner.R;
import app.bitmap.model.FilterItem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.view.scan.NiceImageView;
import com.cx.tool.view.scan.RoundImageView;

import java.util.List;

import filescan.tasks.FileScanClickListener;

public class FileScanBtnAdapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<FilterItem> items;
    public final int selectedColor;
    /**
     * Label colour for unselected buttons. selectedColor instead comes from the theme colour
     * resource, read once in the constructor.
     */
    public final int unselectedColor = Color.parseColor("#FFB2B2B2");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NormalHolder h = (NormalHolder) holder;
        FilterItem item = items.get(position);

        h.nameText.setText(item.label);
        // Both branches set every piece of state, because reused holders would otherwise keep an
        // earlier item's look.
        if (item.selected) {
            h.container.setSelected(true);
            h.thumbnail.showCross = Boolean.TRUE;
            // showCross is a plain field, so the view needs invalidate to redraw with it.
            h.thumbnail.invalidate();
            h.nameText.setTextColor(selectedColor);
        } else {
            h.container.setSelected(false);
            h.thumbnail.showCross = Boolean.FALSE;
            h.thumbnail.invalidate();
            h.nameText.setTextColor(unselectedColor);
        }
        // The icon is only set when the item has a bitmap. Otherwise the view keeps whatever it
        // already shows.
        if (item.bitmap != null) h.iconView.setImageBitmap(item.bitmap);
        // A new listener is made on each bind and captures the position at bind time.
        h.container.setOnClickListener(new FileScanClickListener(this, item, position, 0));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_file_scan_btn, parent, false);
        return new NormalHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FileScanBtnAdapt(Context context, List<FilterItem> items) {
        this.context = context;
        this.items = items;
        this.selectedColor = context.getResources().getColor(R.color.theme);
    }

    public interface OnItemClickListener {
        void onItemClick(FilterItem item);
    }

    /**
     * Public field with no initializer, so it is null until a caller assigns it.
     */
    public OnItemClickListener listener;

    public static class NormalHolder extends RecyclerView.ViewHolder {
        public NiceImageView thumbnail;
        public RoundImageView iconView;
        public RelativeLayout container;
        public TextView nameText;

        public NormalHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.btn_name_text);
            container = itemView.findViewById(R.id.btn_container);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            iconView = itemView.findViewById(R.id.icon_view);
        }
    }
}
