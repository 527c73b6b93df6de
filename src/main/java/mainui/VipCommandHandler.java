/*
 * A home-screen binding action that, when called, opens the VIP page through the home view model.
 */
package mainui;

import com.valrobex.androidscanner.moudle.main.model.HomeVM;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import me.goldze.mvvmhabit.binding.command.BindingAction;

/**
 * The home screen's VIP command: opens the VIP page.
 */
public final class VipCommandHandler implements BindingAction {
    public final HomeVM viewModel;
    public final int action;

    public VipCommandHandler(HomeVM viewModel, int action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public void call() {
        // The null bundle starts the page with no extras.
        viewModel.startActivity(NewVipActivity.class, null);
    }
}
