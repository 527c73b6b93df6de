/*
 * Binds a list of file entries to RecyclerView rows. onCreateViewHolder inflates the row layout
 * and builds its view binding by hand, failing at once if a child view is absent. onBindViewHolder
 * fills each row from the entry's DiscernFileBean record, picks a preview image from its stored
 * paths, and shows the checkbox only when the entry is in edit mode. The entries list is held by
 * reference, so the row count follows whatever the caller puts in it.
 */
package com.valrobex.androidscanner.moudle.main;

import com.valrobex.androidscanner.R;
import text.StringsKt;
import text.StringUtils;

import database.DiscernFileBean;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callback.ClickDispatcher;
import app.files.MessageState;
import app.menu.click.FileItemClickListener;

import com.cx.tool.adapt.BaseViewHolder;
import com.valrobex.androidscanner.databinding.NewItemFileLayoutBinding;

import runtime.Intrinsics;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class NewFileListAdapt extends RecyclerView.Adapter<BaseViewHolder<NewItemFileLayoutBinding>> {

    public final Context context;
    public final List<MessageState.FileDataBean> fileList;
    public final LinkedList<MessageState.FileDataBean> selectedFiles;

    @Override
    public BaseViewHolder<NewItemFileLayoutBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes from the XML are not applied against
        // the RecyclerView at inflation time.
        View view = LayoutInflater.from(context).inflate(R.layout.new_item_file_layout, null, false);
        // missingId is set to each id just before that id is looked up, so a failed lookup leaves
        // it naming the first absent view. For example, if item_name_text is missing, the icon
        // lookup has passed and missingId is item_name_text.
        int missingId = R.id.file_icon_image;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, R.id.file_icon_image);
        if (iconImage != null) {
            missingId = R.id.item_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.item_name_text);
            if (nameText != null) {
                missingId = R.id.item_size_text;
                TextView sizeText = (TextView) ViewBindings.findChildViewById(view, R.id.item_size_text);
                if (sizeText != null) {
                    missingId = R.id.select_file_cb;
                    CheckBox selectFileCb = (CheckBox) ViewBindings.findChildViewById(view, R.id.select_file_cb);
                    if (selectFileCb != null) {
                        NewItemFileLayoutBinding mViewBinding = new NewItemFileLayoutBinding((LinearLayout) view,
                                iconImage, nameText, sizeText, selectFileCb);
                        return new BaseViewHolder<NewItemFileLayoutBinding>(mViewBinding.getRoot(),mViewBinding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public NewFileListAdapt(Context context, List<MessageState.FileDataBean> fileList) {
        Intrinsics.checkNotNullParam(fileList,"fileList");
        this.context = context;
        this.fileList = fileList;
        selectedFiles = new LinkedList<>();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<NewItemFileLayoutBinding> holder, int position) {
        Intrinsics.checkNotNullParam(holder,"holder");
        NewItemFileLayoutBinding mViewBinding =  (NewItemFileLayoutBinding) holder.binding;
        // position indexes straight into fileList, so the list must not change size without the
        // adapter being notified.
        MessageState.FileDataBean fileDataBean = fileList.get(position);

        DiscernFileBean dataBean = fileDataBean.disBean;

        // Show the first jpg/png among the "/#/"-separated paths, else the first path
        List<String> filePaths = StringUtils.split(dataBean.filePath, new String[] { "/#/" }, false, 0, 6);
        // Walks the pieces in order and stops at the first that ends with jpg or png;
        // "a.pdf/#/b.jpg/#/c.png" gives "b.jpg". If nothing matches, the loop exits with imgPath
        // null.
        Iterator<String> iterator = filePaths.iterator();
        String imgPath;
        do {
            if (!iterator.hasNext()) {
                imgPath = null;
                break;
            }
            imgPath = iterator.next();
        } while ( !StringsKt.endsWith(imgPath, "jpg", false, 2)
                && !StringsKt.endsWith(imgPath, "png", false, 2));
        // Fallback case: with "a.pdf/#/b.txt" no piece matched, so the first piece, "a.pdf", is
        // loaded instead.
        String imgUrl = imgPath == null ?  filePaths.get(0) : imgPath;

        Glide.with(context).load(imgUrl).into(mViewBinding.iconImage);
        mViewBinding.nameText.setText(dataBean.fileName);
        // The size text view is given the record's creation time, not a size.
        mViewBinding.sizeText.setText(dataBean.createTime);
        // Visibility is set in both branches on every bind because holders are recycled and may
        // still carry the previous row's state.
        if (fileDataBean.isShowEdit){
            Intrinsics.setViewsVisible(new View[] { mViewBinding.selectFileCb });
        }else {
            Intrinsics.hideViews(new View[] { mViewBinding.selectFileCb }, false, 2);
        }
        mViewBinding.selectFileCb.setOnClickListener(new FileItemClickListener(fileDataBean,mViewBinding,this,1));

        // The checked state is taken from the entry's isSelect flag on each bind, so a recycled
        // checkbox shows this row's selection rather than the old one.
        mViewBinding.selectFileCb.setChecked(fileDataBean.isSelect);
        holder.itemView.setOnClickListener(new ClickDispatcher(this,dataBean,10));
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list on each call.
        return fileList.size();
    }

}
