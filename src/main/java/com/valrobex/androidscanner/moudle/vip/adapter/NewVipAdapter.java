/*
 * Feeds a RecyclerView with VIP price rows. Each row is inflated from item_new_vip_price through
 * data binding and held in MyHolder. On bind it receives its VipItemBean as binding variable 3, a
 * struck-through original price, and a click listener built from the adapter and the row position.
 * The list starts empty and is replaced through the public items field.
 */
package com.valrobex.androidscanner.moudle.vip.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ItemNewVipPriceBinding;
import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

import itemclick.ItemClickListener;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class NewVipAdapter extends RecyclerView.Adapter<NewVipAdapter.MyHolder>{

    public final Function1<VipItemBean, Unit> onItemClick;
    public List<VipItemBean> items;

    public NewVipAdapter(Function1<? super VipItemBean, Unit> onItemClick) {
        // The unchecked cast only narrows the static type. Generics are erased, so nothing is
        // checked at runtime.
        this.onItemClick = (Function1<VipItemBean, Unit>) onItemClick;
        // The list stays empty until items is reassigned, so getItemCount reports 0 before any
        // data arrives.
        this.items = CollectionsKt.emptyList();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_new_vip_price,
                parent,
                false
        );
        // inflate returns the generic ViewDataBinding, so a cast recovers the layout's generated
        // class.
        return new MyHolder((ItemNewVipPriceBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        VipItemBean bean = items.get(position);
        holder.binding.setVariable(3, bean);
        // OR keeps the existing paint flags. The strike-through is never cleared, so every row's
        // original price is struck.
        holder.binding.originPriceText.setPaintFlags(holder.binding.originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is set on every bind, so a recycled view drops the listener and position
        // left from its previous row.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class MyHolder extends RecyclerView.ViewHolder {

        public final ItemNewVipPriceBinding binding;

        public MyHolder(ItemNewVipPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
