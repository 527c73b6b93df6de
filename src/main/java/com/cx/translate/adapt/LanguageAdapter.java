/*
 * Binds a list of Language values to rows and keeps the chosen language as its code in
 * selectedCode, not as a position. Each bind marks its row by comparing codes. Each tap replaces
 * selectedCode, rebinds every row through notifyDataSetChanged so the old mark clears, then calls
 * the listener if one is set.
 */
package com.cx.translate.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cx.translate.R;

import java.util.List;

import app.translate.Language;

/**
 * One row per language; the row whose code is the selected one shows as selected. A tap selects
 * that row and tells the listener its name and code.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public final List<Language> languages;
    public String selectedCode;
    public OnItemSelectListener onItemSelectListener;

    public LanguageAdapter(List<Language> languages, String selectedCode) {
        this.languages = languages;
        this.selectedCode = selectedCode;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        final Language language = languages.get(position);
        holder.label.setText(language.displayName);
        // language.code is the receiver of equals, so a null selectedCode selects no row, and two
        // languages sharing a code would both show as selected.
        holder.itemView.setSelected(language.code.equals(selectedCode));
        // The click listener captures this bind's Language and is replaced on every rebind, so a
        // recycled row reports the language it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCode = language.code;
                notifyDataSetChanged();
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelect(language.displayName, language.code);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return languages == null ? 0 : languages.size();
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public LanguageHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.language_label);
        }
    }

    public interface OnItemSelectListener {
        void onSelect(String name, String code);
    }
}
