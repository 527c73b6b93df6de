/*
 * Shows a pop-up list of recognition languages. Each entry is stored as "CODE/label", and a row
 * shows only the label. The constructor inflates the layout and sets up the window. Both show
 * methods first call loadLanguages, which fills the list if it is empty and attaches a new adapter
 * before the pop-up appears. A row click passes the split entry to a ClickHandler that holds the
 * adapter, which in turn reaches the dialog and its languageCallback.
 */
package com.valrobex.base.dialog;

import com.valrobex.androidscanner.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;

import java.util.ArrayList;
import java.util.List;

public class WordDiscernLanguageDialog extends PopupWindow {
   /**
    * Kept for later use: it is needed both to reload the list on each show and to inflate each
    * row.
    */
   public Context appContext;
   public View contentView;
   /**
    * Never assigned in this class; Callback2 declares no methods, so any use of it happens in the
    * click handler.
    */
   public WordDiscernLanguageDialog.Callback2 languageCallback;
   /**
    * Null until the first show. After that it is reused unless it has become empty.
    */
   public List<String> languages;
   public RecyclerView recyclerView;

   @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables"})
   public WordDiscernLanguageDialog(Context context) {
      super(context, null);
      this.appContext = context;
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflated without a parent, so the root's layout params are ignored; the pop-up's size is
      // set explicitly below instead.
      View view = inflater.inflate(R.layout.dialog_language_list, null);
      this.contentView = view;
      this.recyclerView = view.findViewById(R.id.language_recycler);
      this.setContentView(this.contentView);
      this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // A focusable pop-up takes key focus while shown.
      this.setFocusable(true);
      this.setAnimationStyle(R.style.PopupBottomAnim);
      Drawable background = context.getResources().getDrawable(android.R.color.transparent, null);
      this.setBackgroundDrawable(background);
   }

   public final void loadLanguages(Context context) {
      List<String> current = this.languages;
      // The nine defaults are added only when the list is null or empty, so entries set earlier
      // survive. A second show still rebinds a fresh adapter, because the adapter is created
      // outside this check.
      if (current == null || current.isEmpty()) {
         ArrayList<String> list = new ArrayList<>();
         this.languages = list;
         list.add("CHN_ENG/中英文混合");
         this.languages.add("ENG/英文");
         this.languages.add("POR/葡萄牙语");
         this.languages.add("FRE/法语");
         this.languages.add("GER/德语");
         this.languages.add("ITA/意大利语");
         this.languages.add("SPA/西班牙语");
         this.languages.add("RUS/俄语");
         this.languages.add("JAP/日语");
      }

      WordDiscernLanguageDialog.LanguageAdapter adapter = new WordDiscernLanguageDialog.LanguageAdapter();
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setAdapter(adapter);
   }

   @Override
   public void showAsDropDown(View anchor) {
      // The list is loaded before super shows the window, so the RecyclerView already has an
      // adapter with data when it is first drawn.
      this.loadLanguages(this.appContext);
      super.showAsDropDown(anchor);
   }

   @Override
   public void showAtLocation(View parent, int gravity, int x, int y) {
      this.loadLanguages(this.appContext);
      super.showAtLocation(parent, gravity, x, y);
   }

   public interface Callback2 {
   }

   public class LanguageAdapter extends RecyclerView.Adapter {
      /** The dialog this list belongs to; its row click reads the dialog's languageCallback. */
      public final WordDiscernLanguageDialog dialog = WordDiscernLanguageDialog.this;

      @Override
      public int getItemCount() {
         // languages is non-null here, because an adapter is only ever created in loadLanguages,
         // after the list has been filled.
         return WordDiscernLanguageDialog.this.languages.size();
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         WordDiscernLanguageDialog.LanguageAdapter.MHolder languageHolder = (WordDiscernLanguageDialog.LanguageAdapter.MHolder)holder;
         // Entries are "CODE/label"
         String[] parts = WordDiscernLanguageDialog.this.languages.get(position).split("/");
         if (parts.length > 0) {
            languageHolder.labelView.setText(parts[1]);
            View itemView = languageHolder.itemView;
            itemView.setOnClickListener(new ClickHandler(this, parts, 15));
         }
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Inflating against the parent without attaching it lets the RecyclerView apply the row's
         // layout params and attach the row itself.
         View view = LayoutInflater.from(WordDiscernLanguageDialog.this.appContext).inflate(R.layout.item_language, parent, false);
         return new WordDiscernLanguageDialog.LanguageAdapter.MHolder(view);
      }

      public class MHolder extends RecyclerView.ViewHolder {
         public TextView labelView;

         public MHolder(@NonNull View view) {
            super(view);
            this.labelView = view.findViewById(R.id.language_label);
         }
      }
   }
}
