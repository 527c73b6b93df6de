/*
 * Builds a popup account menu as tall as the screen, wires click listeners onto its rows, and
 * fills its header from a login record saved as JSON under "loginBean" in the "login" preferences.
 * All of this runs in the constructor, so the popup shows the preferences as they were when it was
 * built. With a saved login it shows VIP expiry text, the avatar from the stored "qqImg" URL or a
 * logo, and the numeric id (with a guest prefix for type 3), then loads the "setting_page" ad
 * page. Without one it hides the guest text.
 */
package com.valrobex.androidscanner.common.view;

import imageloader.AdRequest;
import imageloader.ImageRequest;

import json.GsonHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.LoginBean;

import checks.NullChecks;

import options.ImageOptions;

import app.ads.AdPageBuilder;
import transform.AvatarTransform;
import app.menu.click.EmptyClickListener;
import app.menu.click.MenuItemClickListener;
import app.menu.click.MenuItemListener;
import app.menu.click.OutsideTouchListener;
import app.menu.click.PopupMenuClickListener;
import app.menu.click.ScreenInfo;
import payment.util.TextUtil;
import app.util4.SpUtils;

public class AccountMenuPopWin extends PopupWindow {
    public View contentView;
    public Context context;
    public final ImageView avatarImage;
    public final TextView idText;
    public final TextView expireText;
    public final LinearLayout vipLayout;
    public final TextView guestText;


    /**
     * The width comes from the caller, while the height is always the full screen height read from
     * the ScreenInfo singleton.
     */
    public AccountMenuPopWin(Context context, int width) {
        super();
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.popup_top_menu_account, null);
        this.setOutsideTouchable(true);
        this.setContentView(this.contentView);
        // ScreenInfo is set up on first use here because the next step reads screenHeight from the
        // instance.
        if (ScreenInfo.instance == null) {
            ScreenInfo.initInstance();
        }


        this.setHeight(ScreenInfo.instance.screenHeight);
        this.setWidth(width);
        this.setFocusable(true);

        // Touches that reach the root view go to OutsideTouchListener, which is given this popup.
        this.contentView.setOnTouchListener(new OutsideTouchListener(this));

        this.avatarImage = contentView.findViewById(R.id.status_bar_menu_account_avatar);
        this.idText = contentView.findViewById(R.id.menu_tv_id);
        RelativeLayout rlBg = contentView.findViewById(R.id.menu_rl_bg);
        this.expireText = contentView.findViewById(R.id.menu_tv_expire);
        this.vipLayout = contentView.findViewById(R.id.menu_ll_vip);
        this.guestText = contentView.findViewById(R.id.menu_tv_guest);


        // Giving the inner content layout a click listener makes it clickable, so touches inside
        // it are consumed there and do not reach the root view's touch listener.
        contentView.findViewById(R.id.menu_content_layout).setOnClickListener(EmptyClickListener.INSTANCE);

        // Each row, icon and label gets one of three listener classes with this popup, the context
        // and an int code. The same number means different things in different classes: the single
        // row uses PopupMenuClickListener 0, but its icon uses MenuItemListener 1.
        contentView.findViewById(R.id.status_bar_menu_item_single).setOnClickListener(new PopupMenuClickListener(this, context, 0));
        contentView.findViewById(R.id.status_bar_menu_item_single_icon).setOnClickListener(new MenuItemListener(this, context, 1));
        contentView.findViewById(R.id.status_bar_menu_item_single_textView).setOnClickListener(new MenuItemClickListener(this, context, 1));
        contentView.findViewById(R.id.status_bar_menu_item_continuous).setOnClickListener(new PopupMenuClickListener(this, context, 1));
        contentView.findViewById(R.id.status_bar_menu_item_continuous_icon).setOnClickListener(new MenuItemListener(this, context, 2));
        contentView.findViewById(R.id.status_bar_menu_item_continuous_textView).setOnClickListener(new MenuItemClickListener(this, context, 2));
        contentView.findViewById(R.id.status_bar_menu_item_camera).setOnClickListener(new PopupMenuClickListener(this, context, 2));
        guestText.setOnClickListener(new MenuItemListener(this, context, 3));

        // An empty string is the default, so "" means no login has been saved.
        String getLogin = SpUtils.getInstance("login").preferences.getString("loginBean", "");
        //判断本地是否有登陆凭证保存 是否为空
        if (!"".equals(getLogin)) {
            //获取数据
            LoginBean loginBean = new GsonHelper().fromJson(getLogin, LoginBean.class);
            // An empty expiry means nothing was bought. Otherwise the raw expiry is shown, unless
            // vip equals 13: then any non-empty expiry is replaced by "VIP到期时间：永久".
            if (!"".equals(loginBean.getData().getVipexpiretime())) {
                expireText.setText(loginBean.getData().getVipexpiretime());
                expireText.setVisibility(View.VISIBLE);
                if (loginBean.getData().getVip() == 13) {
                    expireText.setText("VIP到期时间：" + "永久");
                }
            } else {
                expireText.setText("未购买");
                expireText.setVisibility(View.VISIBLE);
            }
            Log.d("AccountMenuPopWin", "AccountMenuPopWin: login data loaded");
            // The stored avatar URL is read twice, once for the check and once to use it.
            if (!"".equals(SpUtils.getInstance("login").preferences.getString("qqImg", ""))) {
                String webImgSrc = SpUtils.getInstance("login").preferences.getString("qqImg", "");
                ImageRequest request = AdRequest.with(context).newRequest();
                request.model = webImgSrc;
                // The model is set by direct field writes, so isModelSet is set by hand together
                // with it.
                request.isModelSet = true;
                AvatarTransform transform = new AvatarTransform();
                // AvatarTransform is applied through ImageOptions before the result is loaded into
                // the avatar view.
                request.apply((ImageOptions) new ImageOptions().transform(transform, true)).into(avatarImage);

            } else {
                avatarImage.setBackground(context.getDrawable(R.mipmap.logo));
            }

            idText.setBackground(null);
            idText.setText(String.valueOf(loginBean.getData().getId()));

            // The type is compared as text. For example, type 3 with id 1024 shows "游客1024" and
            // keeps guestText visible; any other type hides guestText.
            if ((String.valueOf(loginBean.data.getType())).equals("3")) {
                String s = TextUtil.newBuilder("游客").append(String.valueOf(loginBean.getData().getId())).toString();
                idText.setText(s);

            } else {
                guestText.setVisibility(View.GONE);
            }
            // The cast needs the context to be an Activity. Any other context throws
            // ClassCastException here, but only when a login is saved.
            Activity actualActivity = (Activity) context;
            NullChecks.checkNotNull(actualActivity, "activity");
            AdPageBuilder adPageBuilder = new AdPageBuilder(actualActivity, "setting_page");
            // Preloading is switched off before load() is called.
            adPageBuilder.preload = false;
            if (TextUtils.isEmpty("setting_page")) {
                throw new NullPointerException("page can not null");
            }
            adPageBuilder.load();

        } else {
            // With no saved login, the expiry, id and avatar views keep their layout defaults.
            guestText.setVisibility(View.GONE);
        }


        rlBg.setOnClickListener(new MenuItemClickListener(this, context, 3));

        contentView.findViewById(R.id.status_bar_menu_screen_icon).setOnClickListener(new MenuItemListener(this, context, 0));
        contentView.findViewById(R.id.status_bar_menu_screen_textView).setOnClickListener(new MenuItemClickListener(this, context, 0));
    }

    public static final int DEFAULT_VALUE = 0;


}
