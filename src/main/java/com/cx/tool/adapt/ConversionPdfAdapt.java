/*
 * Lists PDF sources in a RecyclerView, one item_pdf row each, showing the name, the formatted size
 * and the date. Tapping a row's frame goes through a ClickDispatcher built from this adapter, the
 * row's source and the code 3. items is held by reference, so when the caller changes the list,
 * the RecyclerView must be notified before the rows match it.
 */
package com.cx.tool.adapt;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickDispatcher;

import com.cx.tool.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.PdfSource;

public final class ConversionPdfAdapt extends RecyclerView.Adapter<ConversionPdfAdapt.PdfViewHolder> {
    public Function1<? super PdfSource, Unit> itemClickListener;
    public List<? extends PdfSource> items;
    public final LayoutInflater inflater;

    public static final class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public ViewGroup frame;
        public TextView nameText;
        public TextView sizeText;

        public PdfViewHolder(View itemView) {
            super(itemView);
            View nameView = itemView.findViewById(R.id.item_pdf_name);
            this.nameText = (TextView) nameView;
            View sizeView = itemView.findViewById(R.id.item_pdf_size);
            this.sizeText = (TextView) sizeView;
            View dateView = itemView.findViewById(R.id.item_pdf_date);
            this.dateText = (TextView) dateView;
            View frameView = itemView.findViewById(R.id.item_pdf_frame);
            this.frame = (ViewGroup) frameView;
        }
    }

    public ConversionPdfAdapt(Context context, List<? extends PdfSource> dataBean) {
        this.items = dataBean;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.inflater = layoutInflater;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PdfViewHolder holder, int i) {
        PdfSource pdfSource = this.items.get(i);
        holder.nameText.setText(pdfSource.name);
        // formatFileSize turns the byte count into a short readable string with a unit, using the
        // row's context for the locale.
        holder.sizeText.setText(Formatter.formatFileSize(holder.itemView.getContext(), pdfSource.size));
        holder.dateText.setText(pdfSource.date);
        // A new dispatcher on each bind, so a recycled row's click carries the source that is
        // bound to it now.
        holder.frame.setOnClickListener(new ClickDispatcher(this, pdfSource, 3));
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        View view = this.inflater.inflate(R.layout.item_pdf, parent, false);
        return new PdfViewHolder(view);
    }
}
