/*
 * Shows a bottom sheet that lists languages and reports the one tapped. The constructor inflates
 * dialog_language, finds the close button and list, and wires close to cancel(). LanguageAdapter2
 * turns each entry of languages into a centered text row. Tapping a row passes that entry to
 * listener and closes the dialog. show() pins the window to the bottom with an animation and
 * stretches it to ScreenSize.screenWidth.
 */
package com.valrobex.androidscanner.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.screen.ScreenSize;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.LanguageInfo;

import java.util.List;

public class OperateLanaugerDialog extends Dialog {

    public Context context;
    public View contentView;
    /**
     * Must be set before the adapter is used, because getCount and getView read it directly and a
     * null list throws.
     */
    public List<LanguageInfo> languages;

    public TextView closeButton;
    public ListView listView;

    public OperateLanaugerDialog(Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        // Tapping outside the sheet cancels it, just as the close button does.
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_language, null);
        closeButton = contentView.findViewById(R.id.closeButton);
        listView = contentView.findViewById(R.id.languageList);
        this.setContentView(contentView);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }




    /**
     * Must be set before any row is tapped, since the row click calls it without a null check.
     */
    public LanguageListener listener;

    public interface LanguageListener {
        public void onLanguageSelected(LanguageInfo language);
    }

    /**
     * As an inner non-static class, it reads languages, context and listener from the enclosing
     * dialog. getItemId returns the position itself.
     */
    public class LanguageAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int i) {
            return languages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new TextView is built on every call and the passed-in view is ignored. The row height
         * is 35 dp converted to pixels and rounded. For example, at density 2.0 this gives 35 ×
         * 2.0 + 0.5 = 70.5, which is cast to 70.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView text = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (35 * context.getResources().getDisplayMetrics().density + 0.5f));
            text.setLayoutParams(params);
            text.setTextColor(context.getResources().getColor(R.color.black));
            text.setTextSize(14);
            text.setGravity(Gravity.CENTER);
            final LanguageInfo language = languages.get(i);
            text.setText(language.getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLanguageSelected(language);

                    // The listener runs before the dialog closes, so it sees the choice while the
                    // sheet is still showing.
                    dismiss();
                    cancel();
                }
            });
            return text;
        }
    }

    public static final int defaultValue = 0;

    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // Gravity and animation are set before super.show(). The width is written after it, on the
        // attributes of the shown window.
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenSize.screenWidth;
        window.setAttributes(params);
    }


}
