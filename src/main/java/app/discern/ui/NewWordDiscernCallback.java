/*
 * Receives OCR outcomes for the new-word recognition screen and writes them into that screen's
 * binding. Both handlers read the shared CameraViewModel.runState to learn the capture mode.
 * onError maps it through ModeMap to a toast or a failure message, while onSuccess writes text
 * only for single-page and handwriting captures. Both handlers dismiss the activity's recognizer
 * dialog when it is showing. While the "FisrtWordDisState" key is absent from prefs, a success
 * also shows a tip image and posts a task two seconds later.
 */
package app.discern.ui;

import android.view.View;
import com.valrobex.androidscanner.R;
import android.widget.ImageView;

import com.valrobex.androidscanner.databinding.ActivityNewWordDiscernBinding;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.Objects;

import app.cardtype.CardType;
import app.imaging.PrefsManager;
import app.ocr.OcrManager;
import app.ocr.request.CardResult;
import app.scanner.ScannerApp;
import ui.task.UiActionTask;
import util.AppUtils;

public final class NewWordDiscernCallback implements OcrManager.OcrCallback {

    public final NewWordDiscernActivity activity;

    public final ActivityNewWordDiscernBinding binding;

    public NewWordDiscernCallback(ActivityNewWordDiscernBinding activityNewWordDiscernBinding, NewWordDiscernActivity newWordDiscernActivity) {
        this.binding = activityNewWordDiscernBinding;
        this.activity = newWordDiscernActivity;
    }

    /**
     * Card results are ignored; only the text callbacks update this screen.
     */
    @Override
    public void onIdCardSuccess(CardResult cardResult) {
    }

    @Override
    public void onError(String errorMessage) {
        // runState is read statically, but this still throws NullPointerException when the view
        // model singleton has not been created.
        Objects.requireNonNull(CameraViewModel.instance);
        CardType value = CameraViewModel.runState.getValue();
        // A null state skips the message, but the dialog dismissal and button reveal below still
        // run.
        if (value != null) {
            // For example, ordinal 0 gives 1 (toast), 1 gives 2 and 2 gives 3; any later ordinal
            // holds 0 and shows nothing.
            int i = ModeMap.cardTypeMap[value.ordinal()];
            if (i == 1) {
                AppUtils.showToast(this, "识别失败,请重试");
            } else if (i == 2) {
                this.binding.discernText.setText("批量文字识别失败");
            } else if (i == 3) {
                this.binding.discernText.setText("手写识别失败,请重试");
            }
        }
        if (this.activity.getRecognizer().showing) {
            this.activity.getRecognizer().dismissDialog();
        }
        // The action button is revealed after a failure, the opposite of onSuccess, which hides
        // it.
        this.binding.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String ydyResult) {
        Objects.requireNonNull(CameraViewModel.instance);
        // In other run states, such as multi-page captures, text and dialog are left alone and
        // only the tip check below runs.
        if (CameraViewModel.runState.getValue() == CardType.DanZhangTake || CameraViewModel.runState.getValue() == CardType.ShouXieTake) {
            final ActivityNewWordDiscernBinding activityNewWordDiscernBinding = this.binding;
            NewWordDiscernActivity newWordDiscernActivity = this.activity;
            // An empty result shows a placeholder string resource instead of a blank view.
            if (ydyResult.length() == 0) {
                activityNewWordDiscernBinding.discernText.setText(newWordDiscernActivity.getString(R.string.discern_empty_result));
            } else {
                activityNewWordDiscernBinding.discernText.setText(ydyResult);
            }
            activityNewWordDiscernBinding.actionButton.setVisibility(View.GONE);
            if (this.activity.getRecognizer().showing) {
                this.activity.getRecognizer().dismissDialog();
            }
        }
        // The tip is shown once, on the first recognition result
        if (!PrefsManager.getInstance().prefs.contains("FisrtWordDisState")) {
            PrefsManager prefsManager = PrefsManager.getInstance();
            // Only the presence of the key is tested, and it is committed before the tip appears,
            // so later results skip this block.
            prefsManager.editor.putBoolean("FisrtWordDisState", true);
            prefsManager.editor.commit();
            final ImageView imageView = this.binding.toggleImage;
            imageView.setVisibility(View.VISIBLE);
            // The tip view and code 13 are handed to a task that runs on the main handler after
            // 2000 ms.
            ScannerApp.mainHandler2.postDelayed(new UiActionTask(imageView, 13), 2000L);
        }
    }

    /** Maps {@link CardType} ordinals to the branches of the result handlers. */
    public static final class ModeMap {
        /**
         * Indexed by CardType ordinal and sized to every value, so any ordinal is in range;
         * entries past the third stay 0.
         */
        public static final int[] cardTypeMap;

        static {
            int[] is = new int[CardType.values().length];
            is[0] = 1;
            is[1] = 2;
            is[2] = 3;
            cardTypeMap = is;
        }
    }
}
