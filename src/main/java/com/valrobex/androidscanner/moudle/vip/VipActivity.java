/*
 * Drives the membership screen. It fills the view model with four fixed plans and a parallel list
 * of payment orders. Each time the screen resumes with a stored login, it shows that login's VIP
 * expiry and sends a pay-result analytics event. Selections from each plan item arrive through
 * vipSelectEvent and are handled by a DiscernObserver. The action button opens NewVipActivity.
 */
package com.valrobex.androidscanner.moudle.vip;

import app.pay.PackageUtils;

import app.scanner.ScannerApp;

import app.util4.SpUtils;

import json.GsonHelper;

import app.discern.ui.DiscernObserver;

import app.vip.VipBeanViewModel;

import payment.util.TextUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.common.entity.PayBean;
import com.valrobex.androidscanner.common.entity.VipBean;
import com.valrobex.androidscanner.databinding.ActivityVipBinding;
import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;
import com.valrobex.androidscanner.wxapi.WxLoginVM;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class VipActivity extends BaseActivity<ActivityVipBinding, VipViewModule> implements View.OnClickListener {

    public static final int defaultPosition = 0;
    /**
     * One payment order per plan, in the same order as viewModel.items; the code, title, price,
     * default flag and two descriptions are passed to PayBean by position.
     */
    public final List<PayBean> payBeans = new ArrayList<>();
    public WxLoginVM wxLoginVM;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // 初始化ViewModel
        wxLoginVM = new ViewModelProvider(this).get(WxLoginVM.class);

        return R.layout.activity_vip;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 8;
    }

    @Override
    public VipViewModule initViewModel() {

        // 会员支付
        VipViewModule payViewModule = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(VipViewModule.class);
        return payViewModule;
    }

    @Override
    public void initData() {

        // Cleared first so refilling leaves exactly four items instead of appending to earlier
        // ones.
        viewModel.items.clear();
        // The first argument matches each plan's index; only the permanent card passes 1 as its
        // last argument, the same entry whose PayBean gets true.
        List<VipBean> list = Arrays.asList(
                new VipBean(0, "永久卡", "68.00元", 1)
                , new VipBean(1, "一个月", "38.00元", 0)
                , new VipBean(2, "三个月", "48.00元", 0)
                , new VipBean(3, "一年", "58.00元", 0));

        for (VipBean vipBean : list) {
            // Every item shares the view model's vipSelectEvent, which initViewObservable
            // observes.
            VipBeanViewModel vipViewModel = new VipBeanViewModel(viewModel, vipBean, viewModel.vipSelectEvent);
            viewModel.items.add(vipViewModel);
        }


        payBeans.add(new PayBean("VIP13", "永久卡", 68.00, true, PackageUtils.getAppName(this) + "永久VIP", PackageUtils.getAppName(this) + "永久VIP"));
        payBeans.add(new PayBean("VIP1", "一个月", 38.00, false, PackageUtils.getAppName(this) + "一个月VIP", PackageUtils.getAppName(this) + "一个月VIP"));
        payBeans.add(new PayBean("VIP3", "三个月", 48.00, false, PackageUtils.getAppName(this) + "三个月VIP", PackageUtils.getAppName(this) + "三个月VIP"));
        payBeans.add(new PayBean("VIP12", "一年", 58.00, false, PackageUtils.getAppName(this) + "一年VIP", PackageUtils.getAppName(this) + "一年VIP"));


    }


    /**
     * Picks one of four event codes: a true loadingState selects the alipay pair, a false one the
     * wechatpay pair, and success picks success or fail; e.g. false and true send
     * 50008_wechatpay_sucess.
     */
    public final void reportPayResult(boolean success) {
        String code = "";
        if (viewModel.loadingState.get()) {
            if (success) {
                code = "50005_alipay_success";
            } else {
                code = "50006_alipay_fail";
            }
        } else {
            if (success) {
                code = "50008_wechatpay_sucess";
            } else {
                code = "50009_wechatpay_fail";
            }
        }
        Log.i("LogUtils:", "发送埋点：" + code);

        MobclickAgent.onEvent(ScannerApp.appContext, code);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // An empty string, which is also the default when nothing is saved, means no login and
        // removes the title with GONE.
        String s = SpUtils.getInstance("login").preferences.getString("loginBean", "");
        if ("".equals(s)) {
            binding.titleText.setVisibility(View.GONE);

        } else {
            binding.titleText.setVisibility(View.VISIBLE);

            LoginBean loginBean = new GsonHelper().fromJson(s, LoginBean.class);

            // Vip 0 hides the text with INVISIBLE, which keeps its space, and reports a failure;
            // 13 shows a permanent expiry; any other value shows the stored expiry time; both of
            // those report success.
            if (loginBean.data.getVip() == 0) { // 没VIP
                binding.titleText.setVisibility(View.INVISIBLE);

                reportPayResult(false);

            } else if (loginBean.data.getVip() == 13) {// 永久卡
                binding.titleText.setText("VIP到期时间：永久");
                reportPayResult(true);
            } else {
                binding.titleText.setText(TextUtil.newBuilder("VIP到期时间：").append(loginBean.data.getVipexpiretime()).toString());
                reportPayResult(true);

            }

        }


    }


    @Override
    public void initViewObservable() {
        // Selections posted by any plan item are handled by a DiscernObserver bound to this
        // activity.
        viewModel.vipSelectEvent.observe(this, new DiscernObserver(this, 3));
        // Both views share onClick, which tells them apart by view id.
        binding.actionButton.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The action button opens the recharge screen; the back image closes this one.
        if (id == R.id.action_button) {
            // 前往会员充值页

            startActivity(new Intent(this, NewVipActivity.class));
        } else if (id == R.id.vip_back_image2) {
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume started.
        MobclickAgent.onPause(this);
    }
}
