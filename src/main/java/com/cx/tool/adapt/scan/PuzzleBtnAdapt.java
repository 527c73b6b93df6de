/*
 * Shows puzzle layout buttons from a list of FilterParam. Each item gives an icon resource in
 * level, a label in name and a selected state in enabled. Clicks go to an AdaptClickListener built
 * with the item, its position and code 2.
 */
package com.cx.tool.adapt.scan;

import com.valrobex.androidscanner.R;
import handles.ActivityHandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.bitmap.model.FilterParam;

import app.ui.click.AdaptClickListener;

public class PuzzleBtnAdapt extends RecyclerView.Adapter {

    public final List<FilterParam> items;
    public final Context context;

    public PuzzleBtnAdapt(Context context, List<FilterParam> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PuzzleBtnAdapt.NormalHolder h = (PuzzleBtnAdapt.NormalHolder) holder;
        FilterParam item = items.get(position);
        // level is used directly as a drawable resource id.
        h.icon.setImageResource(item.level);
        h.label.setText(item.name);
        // Selection is reapplied on every bind, so reused holders match their current item.
        h.container.setSelected(item.enabled);
        h.container.setOnClickListener(new AdaptClickListener(this, item, position, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout_ attributes are dropped and
        // RecyclerView gives it default layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_puzzle_btn, null);
        return new PuzzleBtnAdapt.NormalHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Public field set from outside; it is null until assigned.
     */
    public ActivityHandle listener;

    public static class NormalHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout container;
        public TextView label;

        public NormalHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.puzzle_btn_icon);
            label = itemView.findViewById(R.id.puzzle_btn_label);
            container = itemView.findViewById(R.id.puzzle_btn_container);
        }
    }
}
