/*
 * Two-segment toggle that places two centred TextViews side by side, each W wide and H high, and
 * always sizes itself to 2W by H. The public changeUi flag chooses which styling applies. updateUi
 * applies backgrounds, text colours and top padding. setTabTexts sets both labels, restyles, then
 * reports the current choice to the callback. Nothing here flips changeUi, so callers must set it
 * before calling updateUi or setTabTexts.
 */
package com.valrobex.base.view;

import com.valrobex.androidscanner.R;
import util.DensityUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.discern.ui.ClickDispatcher;

import app.listeners2.ClickHandler;

public final class TabSwitch extends ViewGroup {
    /**
     * Key 0 is the left tab and key 1 the right tab, and every method looks the tabs up by these
     * keys.
     */
    public final SparseArray<TextView> tabViews = new SparseArray<>();

    public final int selectedLeftBg =  R.drawable.tab_switch_left_selected;
    public final int unselectedLeftBg =  R.drawable.tab_switch_left_unselected;
    public final int unselectedRightBg = R.drawable.tab_switch_right_unselected;
    public final int selectedRightBg =  R.drawable.tab_switch_right_selected;

    public final int W;

    public final int H;

    public final int T;
    public final int selectedTextColor;
    public final int unselectedTextColor;

    public boolean changeUi = false;
    public TabClickCallBack tabClickCallBack;
    public static final int DEFAULT_VALUE = 0;

    public TabSwitch(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Sizes are fixed here from dip values, so the control ignores the space its parent
        // offers.
        W = DensityUtils.dipToPx(context, 100.0F);
        H = DensityUtils.dipToPx(context, 30.0F);
        T = DensityUtils.dipToPx(context, 4.0F);

        final TextView tvLeft = new TextView(getContext());
        tvLeft.setGravity(Gravity.CENTER);
        tvLeft.setTextSize(14);
        final TextView tvRight = new TextView(getContext());
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setTextSize(14);
        tabViews.put(0, tvLeft);
        tabViews.put(1, tvRight);

        // The left tab's clicks go to a ClickDispatcher and the right tab's to a ClickHandler,
        // each built with this view and the number 14.
        tabViews.get(0).setOnClickListener(new ClickDispatcher(this, 14));

        tabViews.get(1).setOnClickListener(new ClickHandler(this, 14));


        addView(tvLeft);
        addView(tvRight);

        selectedTextColor = Color.parseColor("#FF2981F6");
        unselectedTextColor = Color.parseColor("#FFFFFFFF");
    }


    public final void setTabClickCallBack(TabClickCallBack callBack) {
        this.tabClickCallBack = callBack;
    }

    public final TabClickCallBack getTabClickCallBack() {
        return tabClickCallBack;
    }

    public final void updateUi() {
        // When true, both segments get their selected backgrounds and only the left text takes
        // selectedTextColor. When false, both get unselected backgrounds and only the right text
        // takes selectedTextColor.
        if (changeUi) {
            tabViews.get(0).setBackgroundResource(selectedLeftBg);
            tabViews.get(1).setBackgroundResource(selectedRightBg);

            tabViews.get(0).setTextColor(selectedTextColor);
            tabViews.get(1).setTextColor(unselectedTextColor);
        } else {
            tabViews.get(0).setBackgroundResource(unselectedLeftBg);
            tabViews.get(1).setBackgroundResource(unselectedRightBg);
            tabViews.get(0).setTextColor(unselectedTextColor);
            tabViews.get(1).setTextColor(selectedTextColor);
        }

        // Setting a background resource can replace the view's padding with the drawable's own
        // padding, so the top padding T is reapplied after every background change.
        tabViews.get(0).setPadding(0, T, 0, 0);
        tabViews.get(1).setPadding(0, T, 0, 0);

        // Before the first layout pass, the logged height is 0.
        Log.e("LogUtils", "changeUi=" + changeUi + ",he = " + tabViews.get(0).getHeight());
    }

    public final int getW() {
        return W;
    }

    public final int getH() {
        return H;
    }

    public final int getT() {
        return T;
    }

    public interface TabClickCallBack {
        void onFirstTabSelected();

        void onSecondTabSelected();
    }

    public final void setTabTexts(String leftTxt, String rightTxt) {
        tabViews.get(0).setText(leftTxt);
        tabViews.get(1).setText(rightTxt);
        updateUi();
        // The callback runs after restyling: true reports the first tab, false the second, and a
        // null callback skips the report.
        if (changeUi) {
            if (tabClickCallBack != null) {
                tabClickCallBack.onFirstTabSelected();
            }
        } else if (tabClickCallBack != null) {
            tabClickCallBack.onSecondTabSelected();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are ignored and the tabs go at fixed offsets: with W of 200 and H of
        // 60, the left tab spans 0 to 200 and the right tab 200 to 400.
        tabViews.get(0).layout(0, 0, W, H);
        tabViews.get(1).layout(W, 0, W * 2, H);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever super.onMeasure decided, so the result is 2W by H for any measure
        // spec.
        setMeasuredDimension(W * 2, H);
    }
}
