/*
 * Shows a list of photo specifications in a RecyclerView, with each item_id_photo row showing a
 * title, a pixel size and a print size. A tap on a row goes through an AdaptClickListener built
 * from this adapter, the holder, the bound position and the code 0. idPhotos is held by reference
 * and read on each count and bind.
 */
package com.cx.tool.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.R;

import java.util.List;

import app.ui.click.AdaptClickListener;
import app.photo.PhotoInfo;

public final class IdPhotoSearchAdapt extends RecyclerView.Adapter<IdPhotoSearchAdapt.IdPhotoViewHolder> {
    public List<PhotoInfo> idPhotos;
    public LayoutInflater inflater;
    public AdapterView.OnItemClickListener onItemClickListener;

    public static final class IdPhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView detailText;
        public TextView nameText;
        public TextView sizeText;

        public IdPhotoViewHolder(View itemView) {
            super(itemView);
            View nameView = itemView.findViewById(R.id.id_photo_name_tv);
            this.nameText = (TextView) nameView;
            // xs_tv receives pixelSize and cy_tv receives printSize in onBindViewHolder.
            View detailView = itemView.findViewById(R.id.xs_tv);
            this.detailText = (TextView) detailView;
            View sizeView = itemView.findViewById(R.id.cy_tv);
            this.sizeText = (TextView) sizeView;
        }
    }

    public IdPhotoSearchAdapt(Context mContext, List<PhotoInfo> idPhotoList) {
        this.idPhotos = idPhotoList;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return this.idPhotos.size();
    }

    @Override
    public void onBindViewHolder(IdPhotoViewHolder holder, int i) {
        PhotoInfo photoInfo = this.idPhotos.get(i);
        holder.nameText.setText(photoInfo.specificationTitle);
        holder.detailText.setText(photoInfo.pixelSize);
        holder.sizeText.setText(photoInfo.printSize);
        // The index i is fixed when the row is bound, so after insertions or removals the adapter
        // must be notified for clicks to report current positions.
        holder.itemView.setOnClickListener(new AdaptClickListener(this, holder, i, 0));
    }

    @Override
    public IdPhotoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated against the parent for its layout params only; RecyclerView attaches the view
        // itself.
        View itemView = this.inflater.inflate(R.layout.item_id_photo, parent, false);
        return new IdPhotoViewHolder(itemView);
    }
}
