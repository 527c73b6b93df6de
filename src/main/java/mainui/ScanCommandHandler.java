package mainui;

import android.os.Bundle;

import app.cardtype.CardType;

import com.valrobex.androidscanner.moudle.main.model.HomeVM;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.viewmodel.CameraViewModel;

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
        // As Home's other scan entries: the run state first, then the camera with its mode.
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        Bundle mode = new Bundle();
        mode.putString("UseCamera", "文件扫描");
        viewModel.judgeGoTo(Camera2Activity.class, mode);
    }
}
