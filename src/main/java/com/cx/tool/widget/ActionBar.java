/*
 * A title bar view that inflates a fixed layout into itself, keeps the title, right-hand text and
 * right-hand image views, and reads its styled attributes once in the constructor. When its
 * context is an Activity, it also sets up the status bar through ImmersionBar and puts a click
 * listener on the back view. The right side shows one control at a time: setRightText and
 * setRightImage each show their own view and hide the other one if it is visible.
 */
package com.cx.tool.widget;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.internal.Intrinsics;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;

import kotlin.Unit;

public final class ActionBar extends FrameLayout {

    public static final int NONE = 0;

    public final TextView rightText;
    public final ImageView rightImage;
    public final TextView titleText;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The TypedArray stays open until the title is read at the end of the constructor, and
        // only then is it recycled. Reading from it after recycle is not allowed.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.cx.tool.R.styleable.ActionBar);
        Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr…s, R.styleable.ActionBar)");
        // This defaults to true when the attribute is not set, and it is passed to ImmersionBar as
        // the dark status bar font flag.
        boolean mFlag = ta.getBoolean(19, true);
        // With attachToRoot set to true, the inflated views become children of this FrameLayout,
        // which is why the findViewById calls on this view below can find them.
        LayoutInflater.from(context).inflate(R.layout.include_title_bar, this, true);

        View findViewById = findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.titleText)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.right_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.right_text)");
        this.rightText = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.right_image);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.right_image)");
        this.rightImage = (ImageView) findViewById3;

        setFitsSystemWindows(true);
        // ImmersionBar.with needs an Activity, so with any other Context both the status bar setup
        // and the back listener are skipped.
        if (context instanceof Activity) {
            ImmersionBar config = ImmersionBar.with((Activity) context);
            config.statusBarDarkFont(mFlag, 0.2f);
            config.statusBarColor(R.color.white);
            config.init();
            findViewById(R.id.back_iv).setOnClickListener(new ClickDispatcher(context, 11));
        }

        // getString returns null when the attribute is unset, and TextView shows null as empty
        // text.
        titleText.setText(ta.getString(28));
        ta.recycle();
    }

    public final void setRightImage(int resId, Function0<Unit> callBack) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
        rightImage.setOnClickListener(new ViewClickHandler(callBack, 8));

        // The text is hidden only when it is VISIBLE, so a text view left INVISIBLE stays
        // INVISIBLE.
        if (rightText.getVisibility() == View.VISIBLE) {
            rightText.setVisibility(View.GONE);
        }
    }

    public final void setRightText(int color, String content, Function0<Unit> callBack) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        rightText.setVisibility(View.VISIBLE);
        // color is a color resource id that is resolved through the view's context. A raw ARGB
        // value passed here would fail the resource lookup.
        rightText.setTextColor(rightText.getContext().getColor(color));

        rightText.setText(content);
        rightText.setOnClickListener(new ViewClickHandler(callBack, 8));

        if (rightImage.getVisibility() == View.VISIBLE) {
            rightImage.setVisibility(View.GONE);
        }
    }

    public final void setTitleText(String title) {
        titleText.setText(title);
    }

}
