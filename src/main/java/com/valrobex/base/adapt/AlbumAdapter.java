/*
 * Feeds a RecyclerView with album thumbnails. The constructor wraps each given Uri in an
 * unselected UriBean. onCreateViewHolder inflates an item that holds one ImageView.
 * onBindViewHolder has Glide load the bean's Uri at a fixed pixel size, attaches an
 * AlbumItemClickListener built from the holder, the adapter and the position, and copies the
 * bean's isSelected flag onto the item view's selected state.
 */
package com.valrobex.base.adapt;

import util.DensityUtils;

import com.bumptech.glide.Glide;

import app.album.click.AlbumItemClickListener;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public List<Uri> uris;
    public LayoutInflater inflater;
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Built once from uris in the constructor, and only this list is read by getItemCount and
     * binding, so later changes to uris do not show up unless beans is changed as well.
     */
    public List<UriBean> beans;
    public Context context;
    public final int thumbWidth;
    public final int thumbHeight;

    public AlbumAdapter(Context mContext, List<Uri> uriList) {
        context = mContext;
        uris = uriList;
        inflater = LayoutInflater.from(context);
        beans = new ArrayList<>();
        for (Uri uri : uris) {
            // Passing 2 sets the fallback bit: 2 & 2 is 2, so every bean starts unselected
            // whatever the second argument says.
            beans.add(new UriBean(uri, false, 2));
        }
        // The thumbnail size is fixed at 100 by 130 dp, converted to pixels once here and reused
        // as the Glide override on each bind.
        thumbWidth = DensityUtils.dipToPx(context, 100.0F);
        thumbHeight = DensityUtils.dipToPx(context, 130.0F);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapDepotViewHolder viewHolder = (MapDepotViewHolder) holder;
        //获取图片
        Uri uri = beans.get(position).uri;
        boolean isSelected = beans.get(position).isSelected;
        // The size override makes Glide decode each image at thumbnail size rather than at its
        // full resolution.
        Glide.with(context)
                .load(uri)
                .override(thumbWidth, thumbHeight)
                .into(viewHolder.imageView);
        //添加点击事件
        viewHolder.itemView.setOnClickListener(new AlbumItemClickListener(viewHolder, this, viewHolder, position));
        // Selection is set on every bind because a recycled item view still carries the selected
        // state of the item it showed before.
        viewHolder.itemView.setSelected(isSelected);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself,
        // while passing the parent still lets the root's layout params resolve.
        View view = inflater.inflate(R.layout.item_map_depot, parent, false);
        return new MapDepotViewHolder(view);
    }

    public static final class MapDepotViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MapDepotViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.map_depot_iv);
        }
    }


    public static final class UriBean {
        public Uri uri;
        public boolean isSelected;

        public UriBean(Uri uri, boolean isSelected, int defaults) {
            this.uri = uri;
            // bit 2 of defaults means isSelected was left out and falls back to false
            this.isSelected = (defaults & 2) != 0 ? false : isSelected;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Equality covers both uri and the selection flag, so the same Uri selected and
            // unselected gives two unequal beans.
            if (!(o instanceof UriBean)) return false;

            final UriBean that = (UriBean) o;

            if (!Objects.equals(uri, that.uri)) return false;
            return isSelected == that.isSelected;
        }

        @Override
        public int hashCode() {
            // Multiplies the uri hash by 31 and adds 1 when selected or 0 otherwise, using the
            // same two fields as equals so equal beans hash alike.
            int result = uri.hashCode();
            result = 31 * result + (isSelected ? 1 : 0);
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "UriBean(uri=" + uri + ", isSelected=" + isSelected + ')';
        }
    }
}
