/*
 * Shows a bottom-sheet menu of eight text items plus a close button, and keeps the file DAO from
 * FileRepository in listener. The constructor inflates dialog_operate, finds each item and the
 * option layout, and attaches a handler only to the close button. The menu items stay inert until
 * a caller sets listeners on the public fields. show() anchors the window at the bottom, sets its
 * animation and widens it to ScreenSize.screenWidth.
 */
package com.valrobex.androidscanner.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.db.EntityDao;
import app.db.FileRepository;

import app.screen.ScreenSize;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.FileBean;

import java.text.SimpleDateFormat;

@RequiresApi(api = 19)
public class OperateMenuDialog extends Dialog {

    public Context context;

    public View contentView;
    public TextView menuItem1;
    public TextView menuItem2;
    public TextView menuItem3;
    public TextView menuItem4;
    public TextView menuItem5;
    public TextView menuItem6;
    public TextView menuItem7;
    public TextView menuItem8;
    public TextView closeButton;
    public LinearLayout layoutOption;

    public EntityDao<FileBean> listener;
    /**
     * Uses 24-hour hours, so 3 pm prints HH as 15. A single SimpleDateFormat instance should not
     * be shared across threads.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OperateMenuDialog(Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        this.setCanceledOnTouchOutside(true);
        // Reads FileRepository.instance at construction, so the repository must exist before this
        // dialog is created, or this line throws.
        listener = FileRepository.instance.fileDao;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_operate, null);
        closeButton = contentView.findViewById(R.id.close);
        menuItem1 = contentView.findViewById(R.id.menu_item1);
        menuItem2 = contentView.findViewById(R.id.menu_item2);
        menuItem3 = contentView.findViewById(R.id.menu_item3);
        menuItem4 = contentView.findViewById(R.id.menu_item4);
        menuItem5 = contentView.findViewById(R.id.menu_item5);
        menuItem6 = contentView.findViewById(R.id.menu_item6);
        menuItem7 = contentView.findViewById(R.id.menu_item7);
        menuItem8 = contentView.findViewById(R.id.menu_item8);
        // The lookups use ids from dialog_operate, and an id missing from that layout leaves its
        // field null.
        layoutOption = contentView.findViewById(R.id.layout_option);

        this.setContentView(contentView);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    public interface MenuListener {
        public void onItemSelected(int position);
    }

    /** Told the position of a menu item. */
    public interface ItemCallback {
        void onItemClick(int position);
    }



    public static final int defaultValue = 0;
    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // As in the other sheets, the width is applied after super.show(), while gravity and
        // animation are applied before it.
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenSize.screenWidth;
        window.setAttributes(params);

    }
}
