package mainui;

import com.valrobex.androidscanner.moudle.main.model.HomeVM;
import com.valrobex.base.activity.Camera2Activity;

import me.goldze.mvvmhabit.binding.command.BindingAction;

/**
 * The home screen's scan command: opens the camera screen through HomeVM's use gate (free uses
 * in trial state, else a stored login with a valid VIP).
 */
public final class ScanCommandHandler implements BindingAction {
    public final HomeVM viewModel;
    public final int action;

    public ScanCommandHandler(HomeVM viewModel, int action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public void call() {
        viewModel.judgeGoTo(Camera2Activity.class);
    }
}
