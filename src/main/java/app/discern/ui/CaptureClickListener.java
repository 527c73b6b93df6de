/*
 * Click listener shared through two static instances that differ only in mode. Both branches read
 * the current CameraViewModel.runState value and, when it is non-null, hand that same value back
 * to the singleton's setRunState, so the current run state is re-applied. A null state leaves
 * everything unchanged.
 */
package app.discern.ui;

import android.view.View;

import app.cardtype.CardType;

import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.Objects;

public final class CaptureClickListener implements View.OnClickListener {
    /**
     * Mode 0 takes the first branch. SECONDARY_LISTENER's mode 1 falls into the default branch,
     * which runs the same steps.
     */
    public static final CaptureClickListener PRIMARY_LISTENER = new CaptureClickListener(0);

    public static final CaptureClickListener SECONDARY_LISTENER = new CaptureClickListener(1);

    public final int mode;

    public CaptureClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int requestCode = NewWordDiscernActivity.DEFAULT_INDEX;
                CameraViewModel viewModel = CameraViewModel.instance;
                // Throws NullPointerException if the singleton has not been assigned before a
                // click arrives, before runState is read.
                Objects.requireNonNull(viewModel);
                CardType currentState = CameraViewModel.runState.getValue();
                if (currentState != null) {
                    viewModel.setRunState(currentState);
                    return;
                }
                return;
            }
            default: {
                int initialPosition = WordDiscernActivity.initialPosition;
                CameraViewModel viewModel = CameraViewModel.instance;
                Objects.requireNonNull(viewModel);
                CardType currentState = CameraViewModel.runState.getValue();
                // Only a non-null state is re-set. A click made before runState holds a value does
                // nothing.
                if (currentState != null) {
                    viewModel.setRunState(currentState);
                    return;
                }
                return;
            }
        }
    }
}
