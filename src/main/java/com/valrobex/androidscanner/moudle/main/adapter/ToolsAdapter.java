/*
 * Shows ToolBean entries in a RecyclerView, one item_tool row each, and starts from
 * ToolDefaults.ITEMS. onCreateViewHolder inflates a data-bound row and wraps it in MyViewHolder.
 * onBindViewHolder puts the bean at the given position into that binding and attaches an
 * ItemClickListener that carries the adapter and the position. getItemCount reads the same beans
 * list, so the list and the count always agree.
 */
package com.valrobex.androidscanner.moudle.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ItemToolBinding;

import app.tool.ToolBean;

import checks.NullChecks;

import defaults.ToolDefaults;

import itemclick.ItemClickListener;

import java.util.List;

public final class ToolsAdapter extends RecyclerView.Adapter {
    /**
     * The list is public and can be reassigned. After replacing it or changing its contents, the
     * adapter must be notified, because RecyclerView does not watch the list itself.
     */
    public List<ToolBean> beans = ToolDefaults.ITEMS;
    public OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        NullChecks.checkNotNullParameter(myViewHolder, "holder");
        ToolBean bean = beans.get(position);
        NullChecks.checkNotNullParameter(bean, "bean");
        // The bean goes into binding variable 3. setVariable returns false and binds nothing if
        // the layout declares no variable with that id.
        myViewHolder.binding.setVariable(3, bean);
        // The position is fixed when the row is bound, so this listener keeps it until the row is
        // bound again.
        myViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_tool, parent, false);
        NullChecks.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026t.item_tool,parent,false)");
        ItemToolBinding itemBinding = (ItemToolBinding) inflate;
        return new MyViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The callback receives the clicked ToolBean. The adapter holds one in clickListener for the
     * caller to set.
     */
    public interface OnItemClickListener {
        void onItemClick(ToolBean bean);
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        public final ItemToolBinding binding;

        public MyViewHolder(ItemToolBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
