/*
 * Backs the VIP purchase screen, where items holds one VipBeanViewModel per plan and a SelectEvent
 * marks the chosen plan. The view model registers with EventBus in onStart and unregisters in
 * onDestroy, so events arrive only between those calls. On each event it clears the mark on every
 * plan, sets it on the chosen one, reports the choice to analytics and refreshes the bound views.
 * The binding commands and loadingState serve the layout.
 */
package com.valrobex.androidscanner.moudle.vip.module;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.feedback.ui.MultiCallbackHub;
import app.listeners.ScanActionHandler;
import app.scanner.ScannerApp;
import app.vip.VipBeanViewModel;

import com.valrobex.androidscanner.common.entity.VipBean;
import com.umeng.analytics.MobclickAgent;

import events.SelectEvent;

import items.ItemViewModel;

import data.DataModel;

import ui.task.ScanActionDispatcher;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class VipViewModule extends BaseViewModel<DataModel> {
    //注意使用ObservableList
    public final ObservableList<ItemViewModel> items = new ObservableArrayList();
    public ItemBinding<ItemViewModel> itemClickCommand = ItemBinding.of(MultiCallbackHub.TYPE_TEN);
    public BindingCommand vipCommand, payCommand;
    public SingleLiveEvent<VipBean> vipSelectEvent = new SingleLiveEvent();
    public ObservableField<Boolean> loadingState = new ObservableField();
    public static final int DEFAULT_VIP_TYPE = 0;

    public VipViewModule(@NonNull Application application, DataModel model) {
        super(application, model);

        vipCommand = new BindingCommand(new ScanActionDispatcher(this,6));

        payCommand = new BindingCommand(new ScanActionHandler(this,12));

        //默认为结束加载状态
        loadingState.set(false);
    }

    /**
     * Because the subscription is sticky, a SelectEvent posted before registration is delivered as
     * soon as onStart registers. The handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    public void onReceiveMsg(SelectEvent event) {
        // Only the size of this four-entry list is used, as the bound of the reset loop. So items
        // must hold at least four VipBeanViewModel entries, or get or the cast throws.
        List<VipBean> list = Arrays.asList(
                new VipBean(0, "永久卡", "68.00元", 1),
                new VipBean(1, "一个月", "38.00元", 0),
                new VipBean(2, "三个月", "48.00元", 0),
                new VipBean(3, "一年", "58.00元", 0)
        );

        for (int i = 0; i < list.size(); i++) {
            //重置所有选项
            ItemViewModel vipItemViewModel = items.get(i);

            VipBean bean = ((VipBeanViewModel) vipItemViewModel).vipBean.get();
            // A value of 0 (DEFAULT_VIP_TYPE) marks a plan as unselected, against 1 for the chosen
            // plan. notifyChange makes the bound item redraw.
            Objects.requireNonNull(bean).setVipRes(DEFAULT_VIP_TYPE);
            ((VipBeanViewModel) vipItemViewModel).vipBean.notifyChange();
        }

        //重选择后,变ui
        VipBeanViewModel vipItemViewModel = (VipBeanViewModel) items.get(event.index);
        VipBean bean = vipItemViewModel.vipBean.get();
        Objects.requireNonNull(bean).setVipRes(1);

        //点击事件
        String str = "";
        // Maps the index to an analytics event name. For example, index 2 sends
        // 50002_select_three_month, while an index outside 0 to 3 leaves str empty and nothing is
        // sent.
        if (event.index == 1)
            str = "50001_select_one_month";
        else if (event.index == 2)
            str = "50002_select_three_month";
        else if (event.index == 3)
            str = "50003_select_one_year";
        else if (event.index == 0)
            str = "50000_select_permanent";
        if (!str.isEmpty()) {
            Log.i("LogUtils:", "发送埋点：" + str);
            MobclickAgent.onEvent(ScannerApp.appContext2, str);
        }

        vipItemViewModel.vipBean.notifyChange();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

}
