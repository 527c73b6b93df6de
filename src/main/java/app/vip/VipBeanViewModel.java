/*
 * List-item view model for one VipBean. It holds the bean in an observable field for data binding
 * and exposes a click command built from a ScanActionHandler. It also keeps the SingleLiveEvent
 * passed in, through which a VipBean can be published to observers.
 */
package app.vip;

import items.ItemViewModel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.valrobex.androidscanner.common.entity.VipBean;
import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import app.listeners.ScanActionHandler;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class VipBeanViewModel extends ItemViewModel<VipViewModule> {
    public ObservableField<VipBean> vipBean = new ObservableField();
    public BindingCommand clickCommand;
    public SingleLiveEvent<VipBean> vipEvent;

    public VipBeanViewModel(@NonNull VipViewModule application, VipBean vip, SingleLiveEvent<VipBean > event) {
        super(application);
        clickCommand = new BindingCommand(new ScanActionHandler(this, 11));
        this.vipBean.set(vip);
        this.vipEvent = event;
    }
}
