/*
 * Shows a fixed set of prebuilt views in a RecyclerView, one per position. Each position is its
 * own view type, so onCreateViewHolder looks up that type in the SparseArray and wraps the view in
 * a holder.
 */
package com.cx.tool.adapt.scan;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FilePreViewAdapt extends RecyclerView.Adapter {

    public final SparseArray<View> viewsByType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalHolder h = (NormalHolder) holder;
        // Marks the holder as not recyclable, so RecyclerView does not hand its view to another
        // position.
        h.setIsRecyclable(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("LogUtils", "viewType=" + viewType);
        return new NormalHolder(viewsByType.get(viewType));
    }

    public FilePreViewAdapt(SparseArray<View> viewsByType) {
        this.viewsByType = viewsByType;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the position is used as the view type, the SparseArray keys must run from 0 to
        // size()-1. If a key is missing, get returns null.
        return position;
    }

    @Override
    public int getItemCount() {
        return viewsByType.size();
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {
        public NormalHolder(View itemView) {
            super(itemView);
        }
    }
}
