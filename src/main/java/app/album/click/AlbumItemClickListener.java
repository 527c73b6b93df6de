/*
 * Handles a tap on an album list item by flipping that item's selected flag in the adapter's data.
 * It then forwards the position to the adapter's optional item-click listener and asks the adapter
 * to rebind that item.
 */
package app.album.click;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.base.adapt.AlbumAdapter;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter.MapDepotViewHolder viewHolder;

    public final AlbumAdapter adapter;

    public final AlbumAdapter.MapDepotViewHolder itemHolder;

    public final int position;

    public AlbumItemClickListener(AlbumAdapter.MapDepotViewHolder viewHolder, AlbumAdapter adapter, AlbumAdapter.MapDepotViewHolder itemHolder, int position) {
        this.viewHolder=viewHolder;
        this.adapter=adapter;
        this.itemHolder=itemHolder;
        this.position=position;
    }

    @Override
    public final void onClick(View it) {
        RecyclerView.ViewHolder viewHolder=this.viewHolder;
        AlbumAdapter adapter=this.adapter;
        RecyclerView.ViewHolder itemHolder=this.itemHolder;
        // Toggle the selection of the clicked item based on the current view state
        int layoutPosition=viewHolder.getLayoutPosition();
        // The new flag is the inverse of what the item view currently shows, not of the stored
        // bean flag. The index is the live layout position rather than the captured position
        // field.
        adapter.beans.get(layoutPosition).isSelected=!itemHolder.itemView.isSelected();
        AdapterView.OnItemClickListener onItemClickListener=adapter.onItemClickListener;
        if(onItemClickListener!=null) {
            // Parent and view are passed as null and the id as 0, so receivers can rely only on
            // the position.
            onItemClickListener.onItemClick(null, null, layoutPosition, 0L);
        }
        adapter.notifyItemChanged(layoutPosition);
    }
}
