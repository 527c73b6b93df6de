/*
 * A RecyclerView holder that keeps a view binding next to its item view, and makes the item view's
 * context available through a Kotlin Lazy that reads it on first access.
 */
package com.cx.tool.adapt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    public final Lazy context;
    public final VB binding;

    public BaseViewHolder(View itemView, VB binding) {
        super(itemView);
        this.binding = binding;
        // 首次使用时才取 itemView 的 Context
        this.context = LazyKt.lazy(new BaseViewHolder$ContextGetter(itemView));
    }

}
