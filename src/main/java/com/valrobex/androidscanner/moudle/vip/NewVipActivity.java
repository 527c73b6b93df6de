/*
 * Shows a membership purchase screen where a subscription query decides whether a trial offer is
 * listed, a horizontal list of plans is built, and the chosen plan drives both the agreement text
 * and the payment path. initData enqueues the query, and both its result and error callbacks call
 * setupViews, which reads subscriptionInfo, so that field must be stored before the call. The
 * shared payData holds the selected item and a quantity: a value of 1 selects the "ALI" route and
 * any other value selects "WX". The adapter click callback, setupViews and the back dialog all set
 * payData before startPayment reads it. After a trial payment, checkVipSuspend asks the view model
 * on an IO coroutine whether membership is active, then either reports the purchase and closes or
 * shows a failure alert.
 */
package com.valrobex.androidscanner.moudle.vip;

import com.valrobex.androidscanner.R;
import coroutines.CoroutineDispatchers;

import app.net.AccountApi;
import app.net.SubscriptionCallback;

import ui.task.TaskRunnable;
import ui.task.UiActionTask;

import app.util2.AppUtils;

import callbacks.Callback2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import builders.CoroutineLauncher;

import app.screenshot.SimpleDialogClickListener;

import app.discern.ui.ClickDispatcher;

import internal.KtUtils;

import app.pay.PayUtils;

import app.vip.CallbackClickSpan;
import app.vip.CheckVipSuspendLambda;
import app.vip.LinkClickSpan;

import app.bootstrap.AppGlobals;
import app.bootstrap.AppInitApplication;

import app.click.ViewClickHandler;

import app.splash.LoginUtils;

import kotlin.collections.CollectionsKt;


import app.vip.ui.VipViewClickListener;

import payment.util.TextUtil;

import kotlin.Unit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.game.GameReportHelper;
import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.BannerImageAdapter;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.entity.Data;
import com.valrobex.androidscanner.common.entity.SubscriptionInfoBean;
import com.valrobex.androidscanner.databinding.ActivityNewVipBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.vip.adapter.NewVipAdapter;
import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;
import com.valrobex.androidscanner.moudle.vip.data.VipPayData;
import com.valrobex.androidscanner.moudle.vip.dialog.ConfirmPaymentDialog;
import com.valrobex.androidscanner.moudle.vip.dialog.VipPageBackDialog;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import me.goldze.mvvmhabit.base.BaseActivity;

import retrofit2.Call;

/**
 * Extends BaseActivity with the generated binding and NewVipViewModule; binding and viewModel come
 * from the base class and are used by every method below.
 */
public final class NewVipActivity extends BaseActivity<ActivityNewVipBinding, NewVipViewModule> {
    /**
     * Index of the plan preselected when the list is built; when a trial offer is present that is
     * the trial item, otherwise the lifetime plan.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the plan the user picked and a quantity; quantity 1 maps to "ALI" in startPayment and
     * "ali" in checkVipSuspend, any other value to "WX" and "wechat".
     */
    public final VipPayData payData = new VipPayData();
    public NewVipAdapter adapter;
    /**
     * Cleared the first time the back dialog is shown, so a later back press finishes the activity
     * instead of offering the dialog again.
     */
    public boolean backDialogEnabled = true;
    /**
     * Stays null until the subscription query succeeds; while null, the trial item is left out of
     * the list and the terminate view is hidden.
     */
    public SubscriptionInfoBean subscriptionInfo;

    public NewVipActivity() {
        // 初始化RecyclerView适配器
        adapter = new NewVipAdapter(new Function1<VipItemBean, Unit>() {
            @Override
            public Unit invoke(VipItemBean vipItemBean) {
                VipItemBean item = vipItemBean;
                KtUtils.checkNotNullParameter(item, "it");
                VipPayData vipPayData = NewVipActivity.this.payData;
                Objects.requireNonNull(vipPayData);
                vipPayData.vipItem = item;
                // vipItem is assigned directly rather than through a setter, so this notification
                // is what refreshes the bound views.
                vipPayData.notifyPropertyChanged(5);
                VipItemBean tryVipItem = item;
                if (tryVipItem.isTryVip()) {
                    NewVipActivity.this.payData.setQuantity(1);
                    TextView textView = NewVipActivity.this.binding.priceText;
                    NewVipActivity newVipActivity = NewVipActivity.this;
                    textView.setText(newVipActivity.buildAgreementText(tryVipItem.isSubscription()));
                } else {
                    TextView textView2 = NewVipActivity.this.binding.priceText;
                    NewVipActivity newVipActivity2 = NewVipActivity.this;
                    textView2.setText(newVipActivity2.buildAgreementText(false));
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Runs from the subscription query callbacks: on success after subscriptionInfo has been set,
     * on error with it possibly still null. Each run creates fresh plan items and new click
     * listeners and replaces the adapter's list.
     */
    public static final void setupViews(NewVipActivity newVipActivity) {
        Objects.requireNonNull(newVipActivity);
        // Channels whose name contains this marker start with the agreement box ticked, so
        // startPayment skips the confirmation dialog.
        final boolean isToutiaoChannel = KtUtils.contains(AppGlobals.getChannel(), "_toutiao");
        if (isToutiaoChannel) {
            newVipActivity.binding.agreementCheckBox.setChecked(true);
        }
        SubscriptionInfoBean currentInfo = newVipActivity.subscriptionInfo;
        Data currentData;
        // Any missing link in the chain (no info, no data, or data that is not a subscription)
        // sends the terminate view to KtUtils.setVisibility with false.
        if (currentInfo == null || (currentData = currentInfo.getData()) == null || !currentData.isSubscription()) {
            View[] viewArr = new View[1];
            viewArr[0] = newVipActivity.binding.terminate;
            KtUtils.setVisibility(viewArr, false, 2);
        } else {
            View[] viewArr2 = new View[1];
            viewArr2[0] = newVipActivity.binding.terminate;
            KtUtils.showViews(viewArr2);
        }
        newVipActivity.binding.closeButton.setOnClickListener(new VipViewClickListener(newVipActivity, 0));
        newVipActivity.binding.bannerView.addBannerLifecycleObserver(newVipActivity).setAdapter(new BannerImageAdapter(CollectionsKt.listOf(Integer.valueOf(R.mipmap.ic_new_vip_page_banner_1), Integer.valueOf(R.mipmap.ic_new_vip_page_banner_2), Integer.valueOf(R.mipmap.ic_new_vip_page_banner_3))));
        // LinkMovementMethod lets the clickable agreement span inside priceText receive taps.
        newVipActivity.binding.priceText.setMovementMethod(new LinkMovementMethod());
        RecyclerView recyclerView = newVipActivity.binding.vipList;
        SubscriptionInfoBean subscribeData = newVipActivity.subscriptionInfo;
        // The trial item is always built but only enters the list when subscribeData is non-null.
        // Its name, body and subject pair getFirstTime() with 试用 for subscriptions and 会员
        // otherwise, and its original price slot holds the period value.
        VipItemBean tryItem = new VipItemBean();
        if (subscribeData != null) {
            tryItem.setName(KtUtils.labelFor(subscribeData.getData().getFirstTime(), subscribeData.getData().isSubscription() ? "试用" : "会员"));
            tryItem.setTag1("新客专享");
            tryItem.setTag2("");
            tryItem.setPrice(subscribeData.getData().getFirst_price());
            tryItem.setOriginPrice(subscribeData.getData().getPeriod());
            tryItem.setVipType("VIP108");
            tryItem.setBody(KtUtils.labelFor(subscribeData.getData().getFirstTime(), subscribeData.getData().isSubscription() ? "试用" : "会员"));
            tryItem.setSubject(KtUtils.labelFor(subscribeData.getData().getFirstTime(), !subscribeData.getData().isSubscription() ? "会员" : "试用"));
            tryItem.setTryVip(true);
            tryItem.setSubscription(subscribeData.getData().isSubscription());
            // The trial item is preselected here and is selected again below when it becomes the
            // first list entry.
            tryItem.setSelect(true);
        }

        // 永久会员项
        VipItemBean foreverItem = new VipItemBean();
        foreverItem.setName("永久会员");
        foreverItem.setTag1("");
        foreverItem.setPrice(118.0f);
        foreverItem.setOriginPrice(168.0f);
        // Unlike the other plans, this per-day tag is fixed text rather than computed from the
        // price.
        foreverItem.setTag2("每天0.01元");
        foreverItem.setVipType("VIP13");
        foreverItem.setBody("永久会员");
        foreverItem.setSubject("永久会员");
        foreverItem.setTryVip(false);
        foreverItem.setSelect(false);

        // 年度会员项
        VipItemBean yearlyItem = new VipItemBean();
        yearlyItem.setName("年度会员");
        yearlyItem.setTag1("");
        yearlyItem.setPrice(108.0f);
        yearlyItem.setOriginPrice(138.0f);
        // The per-day price is the price divided by the days, shown to two decimals, e.g. 108 /
        // 365 ≈ 0.2959 gives 每天0.30元.
        String yearlyTag = String.format("每天%.2f元", Arrays.copyOf(new Object[]{Float.valueOf(yearlyItem.getPrice() / 365.0f)}, 1));
        KtUtils.checkNotNullExpressionValue(yearlyTag, "format(format, *args)");
        yearlyItem.setTag2(yearlyTag);
        yearlyItem.setVipType("VIP12");
        yearlyItem.setBody("年度会员");
        yearlyItem.setSubject("年度会员");
        yearlyItem.setTryVip(false);
        yearlyItem.setSelect(false);

        // 季度会员项
        VipItemBean quarterlyItem = new VipItemBean();
        quarterlyItem.setName("季度会员");
        quarterlyItem.setTag1("");
        quarterlyItem.setPrice(48.0f);
        quarterlyItem.setOriginPrice(98.0f);
        // Same per-day rule over 90 days: 48 / 90 ≈ 0.5333 formats as 每天0.53元.
        String quarterlyTag = String.format("每天%.2f元", Arrays.copyOf(new Object[]{Float.valueOf(quarterlyItem.getPrice() / 90.0f)}, 1));
        KtUtils.checkNotNullExpressionValue(quarterlyTag, "format(format, *args)");
        quarterlyItem.setTag2(quarterlyTag);
        quarterlyItem.setVipType("VIP3");
        quarterlyItem.setBody("季度会员");
        quarterlyItem.setSubject("季度会员");
        quarterlyItem.setTryVip(false);
        quarterlyItem.setSelect(false);

        // 月度会员项
        VipItemBean monthlyItem = new VipItemBean();
        monthlyItem.setName("月度会员");
        monthlyItem.setTag1("");
        monthlyItem.setPrice(18.0f);
        monthlyItem.setOriginPrice(78.0f);
        // 18 / 30 = 0.6 formats as 每天0.60元.
        String monthlyTag = String.format("每天%.2f元", Arrays.copyOf(new Object[]{Float.valueOf(monthlyItem.getPrice() / 30.0f)}, 1));
        KtUtils.checkNotNullExpressionValue(monthlyTag, "format(format, *args)");
        monthlyItem.setTag2(monthlyTag);
        monthlyItem.setVipType("VIP1");
        monthlyItem.setBody("月度会员");
        monthlyItem.setSubject("月度会员");
        monthlyItem.setTryVip(false);
        monthlyItem.setSelect(false);
        List<VipItemBean> vipItems;
        // The trial offer is listed first only when the user has no membership expiry and the
        // query returned data; otherwise only the four paid plans appear.
        if (LoginUtils.hasNoVipExpiry() && subscribeData != null) {
            vipItems = CollectionsKt.listOf(tryItem, foreverItem, yearlyItem, quarterlyItem, monthlyItem);
        } else {
            vipItems = CollectionsKt.listOf(foreverItem, yearlyItem, quarterlyItem, monthlyItem);
        }
        // Both lists are non-empty as built, so the default item is always selected and payData is
        // filled before any click.
        if (!vipItems.isEmpty()) {
            // 获取第一个会员项并设置为选中状态
            VipItemBean selectedItem = vipItems.get(DEFAULT_INDEX);
            selectedItem.setSelect(true);
            // 更新支付数据
            VipPayData vipPayData = newVipActivity.payData;
            Objects.requireNonNull(vipPayData);
            vipPayData.vipItem = selectedItem;
            vipPayData.notifyPropertyChanged(5);
            // 处理试用会员项
            VipItemBean tryVipItem = selectedItem;
            if (tryVipItem.isTryVip()) {
                newVipActivity.payData.setQuantity(1);
                newVipActivity.binding.priceText.setText(newVipActivity.buildAgreementText(tryVipItem.isSubscription()));
            } else {
                newVipActivity.binding.priceText.setText(newVipActivity.buildAgreementText(false));
            }
        }
        NewVipAdapter adapter = newVipActivity.adapter;
        Objects.requireNonNull(adapter);
        // Items are assigned before setAdapter so the list is in place when the RecyclerView
        // attaches the adapter.
        adapter.items = vipItems;
        // Items in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(newVipActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(newVipActivity.adapter);
        // The same binding instance is passed to the terminate listener below.
        final ActivityNewVipBinding vipBinding = (ActivityNewVipBinding) newVipActivity.binding;
        vipBinding.vipLayout.setOnClickListener(new VipViewClickListener(newVipActivity, 1));
        vipBinding.footerLayout.setOnClickListener(new ViewClickHandler(newVipActivity, 25));
        vipBinding.titleText.setOnClickListener(new ClickDispatcher(newVipActivity, 5));
        vipBinding.terminate.setOnClickListener(new app.callback.ClickDispatcher(newVipActivity, vipBinding, 11));
    }

    /**
     * 支付方式选择和处理
     */
    public final void startPayment() {
        // Chosen before the branch; since trial selections set quantity to 1, trials always get
        // "ALI".
        String payMethod = payData.quantity == 1 ? "ALI" : "WX";
        Dialog dialog;
        // Trial purchases go through the view model's payTryVip and are verified by
        // checkVipSuspend; other plans go through PayUtils.startPay followed by a delayed task.
        if (payData.vipItem.isTryVip()) {
            // 试用会员处理
            if (!LoginUtils.hasNoVipExpiry()) {
                AppUtils.postToastOnActivity(this, KtUtils.labelFor(payData.vipItem.getName(), "仅新用户可购买"));
                return;
            }
            // 检查协议是否勾选
            if (binding.agreementCheckBox.isChecked()) {
                // 显示加载弹窗
                ((NewVipViewModule) viewModel).showLoading();
                // 支付
                ((NewVipViewModule) viewModel).payTryVip(this, payData.vipItem, new Callback2() {
                    @Override
                    public Object invoke() {
                        checkVipSuspend();
                        return Unit.INSTANCE;
                    }
                }, new Callback2() {
                    @Override
                    public Object invoke() {
                        ((NewVipViewModule) viewModel).hideLoading();
                        return Unit.INSTANCE;
                    }
                });
                return;
            } else {
                // 显示确认弹窗
                dialog = new ConfirmPaymentDialog(this, payData.vipItem.isSubscription(), new Function0() {
                    @Override
                    public Object invoke() {
                        // 支付
                        binding.agreementCheckBox.setChecked(true);
                        ((NewVipViewModule) viewModel).showLoading();
                        ((NewVipViewModule) viewModel).payTryVip(NewVipActivity.this, payData.vipItem, new NewVipActivityRefresh(NewVipActivity.this), new NewVipLoadCallback(NewVipActivity.this));
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            // 普通会员处理
            if (binding.agreementCheckBox.isChecked()) {
                // 显示加载弹窗
                AppInitApplication.isEnabled = false;
                ((NewVipViewModule) viewModel).showLoading();
                // 开始支付
                PayUtils.startPay(this, binding.priceLayout, payData.vipItem, payMethod);
                new Handler(Looper.getMainLooper()).postDelayed(new UiActionTask(this, 20), 8000);
                return;
            } else {
                // 显示确认弹窗
                final String payMethod2 = payMethod;
                dialog = new ConfirmPaymentDialog(this, false, new Function0() {
                    @Override
                    public Object invoke() {
                        binding.agreementCheckBox.setChecked(true);
                        AppInitApplication.isEnabled = false;
                        ((NewVipViewModule) viewModel).showLoading();
                        PayUtils.startPay(NewVipActivity.this, binding.priceLayout, payData.vipItem, payMethod2);
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(NewVipActivity.this, 20), 8000);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
        // Reached only from the two unchecked-agreement branches; the ticked branches return
        // earlier, so dialog is always assigned here.
        dialog.show();
    }

    @Override
    public NewVipViewModule initViewModel() {
        // 创建ViewModel实例
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(NewVipViewModule.class);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_new_vip;
    }

    @Override
    public void initData() {
        // 设置支付数据到Binding
        binding.setVariable(4, payData);

        // 创建账户API实例并查询订阅信息
        if (AccountApi.instance == null) {
            AccountApi.instance = new AccountApi();
        }
        AccountApi account = AccountApi.instance;
        if (account != null) {
            Function1<SubscriptionInfoBean, Unit> function1 = new Function1<SubscriptionInfoBean, Unit>() {
                @Override
                public Unit invoke(SubscriptionInfoBean subscriptionInfoBean) {
                    SubscriptionInfoBean subscribeData = subscriptionInfoBean;
                    KtUtils.checkNotNullParameter(subscribeData, "it");
                    NewVipActivity.this.subscriptionInfo = subscribeData;
                    setupViews(NewVipActivity.this);
                    return Unit.INSTANCE;
                }
            };

            Function1<String, Unit> function12 = new Function1<String, Unit>() {
                @Override
                public Unit invoke(String error) {
                    KtUtils.checkNotNullParameter(error, "it");
                    // 初始化视图
                    setupViews(NewVipActivity.this);
                    return Unit.INSTANCE;
                }
            };
            // The query runs asynchronously, and setupViews runs only from its callbacks; if
            // querySubscription returns null, nothing is enqueued and setupViews is not called
            // from here.
            Call<SubscriptionInfoBean> call = account.mApi.querySubscription("passport.AlipaySubscription", "108", "1.0");
            if (call != null) {
                // function1 handles a subscription result and function12 an error message; both
                // end in setupViews.
                call.enqueue(new SubscriptionCallback(function1, function12, account));
            }
        }
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    /**
     * 处理返回按键事件
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The retention dialog appears at most once, and only for users without a membership expiry
     * whose subscription data is a subscription; every other back press finishes the activity.
     */
    public final void handleBackPress() {
        if (backDialogEnabled && LoginUtils.hasNoVipExpiry() && subscriptionInfo != null && subscriptionInfo.getData().isSubscription()) {
            backDialogEnabled = false;
            final VipPageBackDialog dialog = new VipPageBackDialog(this, subscriptionInfo, new Function1<VipPageBackDialog, Unit>() {
                @Override
                public Unit invoke(VipPageBackDialog dialog) {
                    // The dialog's action marks only the trial items as selected, passes each of
                    // them to adapter.onItemClick, and deselects every other item.
                    KtUtils.checkNotNullParameter(dialog, "it");
                    NewVipAdapter adapter = NewVipActivity.this.adapter;
                    for (VipItemBean item : adapter.items) {
                        if (item.isTryVip()) {
                            item.setSelect(true);
                            adapter.onItemClick.invoke(item);
                        } else {
                            item.setSelect(false);
                        }
                    }
                    // A logged-in user pays straight away, with startPayment reading
                    // payData.vipItem; otherwise the login screen opens and the dialog stays up.
                    if (LoginUtils.isLoggedIn()) {
                        dialog.dismiss();
                        startPayment();
                    } else {
                        startActivity(new Intent(NewVipActivity.this, LoginActivity.class));
                    }
                    return Unit.INSTANCE;
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Called from the trial payment's success callback; it shows loading, then checks membership
     * on an IO coroutine in the view model scope and reports back through onResult.
     */
    public final void checkVipSuspend() {
        ((NewVipViewModule) viewModel).showLoading();
        NewVipViewModule module = (NewVipViewModule) viewModel;

        Function1<Boolean, Unit> onResult = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isVip) {

                // 关闭加载弹窗
                ((NewVipViewModule) viewModel).hideLoading();

                if (isVip) {
                    // 上报购买事件
                    String payWay = payData.quantity == 1 ? "ali" : "wechat";
                    // The amount is reported in cents, e.g. a price of 118.0 becomes 11800, and
                    // the pay way string follows the same quantity rule as startPayment.
                    GameReportHelper.onEventPurchase("VIP", payData.vipItem.getName(), payData.vipItem.getVipType(), 1, payWay, "￥", true, (int) (payData.vipItem.getPrice() * 100));

                    // 支付成功（已开通VIP）
                    AppUtils.postToastOnActivity(NewVipActivity.this, "支付成功");

                    // On success the activity closes; on failure the page stays open behind a
                    // non-cancelable alert.
                    finish();
                } else {
                    // 支付失败（未开通VIP）
                    new AlertDialog.Builder(NewVipActivity.this).setTitle("温馨提示").setMessage("支付失败。若完成支付后VIP未到账,可稍后尝试重新登录账号。").setCancelable(false).setPositiveButton("确定", SimpleDialogClickListener.SECOND).show();
                }

                return Unit.INSTANCE;
            }
        };
        Objects.requireNonNull(module);
        // 在ViewModel作用域中检查VIP状态
        try {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(module), CoroutineDispatchers.IO, 0, new CheckVipSuspendLambda(onResult, module, null), 2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建协议文本
     *
     * @param isRenew 是否自动续费
     * @return 协议文本
     */
    public final SpannableStringBuilder buildAgreementText(final boolean isRenew) {
        NewVipViewModule module = (NewVipViewModule) viewModel;
        SubscriptionInfoBean info = subscriptionInfo;
        Callback2 openAgreement = new Callback2() {
            @Override
            public Object invoke() {
                Intent intent = new Intent(NewVipActivity.this, WebViewActivity.class);
                intent.putExtra("type_key", isRenew ? 6 : 2);
                startActivity(intent);
                return Unit.INSTANCE;
            }
        };
        // The module is only null-checked here; the text itself depends on isRenew and
        // subscriptionInfo.
        Objects.requireNonNull(module);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder appended;
        String tail;
        if (isRenew) {
            SpannableString link = new SpannableString("《自动续费协议》");
            // Exclusive at both ends, so text typed at either edge is not colored or made clickable.
            link.setSpan(new ForegroundColorSpan(Color.parseColor("#0432FD")), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            link.setSpan(new CallbackClickSpan(openAgreement), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            appended = builder.append("开通试用会员代表接受").append(link);
            // The renewal tail inserts the period format from the subscription data; when info or
            // its data is null, StringBuilder appends the word null in that place.
            StringBuilder text = TextUtil.newBuilder("。试用到期后以");
            String periodFormat = null;
            if (info != null) {
                Data data = info.getData();
                if (data != null) {
                    periodFormat = data.getPeriodFormat();
                }
            }
            tail = text.append((Object) periodFormat).append("自动续费，可在APP内随时取消订阅。").toString();
        } else {
            SpannableString link = new SpannableString("《会员协议》");
            link.setSpan(new ForegroundColorSpan(Color.parseColor("#0432FD")), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same blue span as the renewal branch, but the tap goes through LinkClickSpan.
            link.setSpan(new LinkClickSpan(openAgreement), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            appended = builder.append("开通会员代表接受").append(link);
            tail = "。";
        }
        // Both branches finish by appending their tail after the lead-in and link already in the
        // builder.
        appended.append(tail);
        return builder;
    }

}
