/*
 * Handles OCR outcomes for the word recognition screen, choosing its behaviour from the shared
 * CameraViewModel.runState. On error, ModeMap selects a toast or a status message, and handwriting
 * mode also stops and hides the detection view; the loading dialog is then dismissed and the
 * result panel shown. On success in single-page or handwriting mode, the status text is filled,
 * the panel and detection view are hidden, and the dialog is dismissed. Non-empty text outside
 * single-image mode then flips the activity's text/image toggle. While the "FisrtWordDisState" key
 * is absent from prefs, a success also shows a tip image that a delayed task receives.
 */
package app.discern.ui;

import android.view.View;
import com.valrobex.androidscanner.R;
import android.widget.ImageView;

import com.valrobex.androidscanner.databinding.ActivityWordDiscernBinding;
import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;
import com.valrobex.androidscanner.discern.view.DetectionView;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.Objects;

import app.cardtype.CardType;
import app.click.CropTaskRunnable;
import app.imaging.PrefsManager;
import app.ocr.OcrManager;
import app.ocr.request.CardResult;
import app.scanner.ScannerApp;
import util.AppUtils;

public final class WordDiscernCallback implements OcrManager.OcrCallback {

    public final WordDiscernActivity activity;

    public final ActivityWordDiscernBinding binding;

    public WordDiscernCallback(ActivityWordDiscernBinding activityWordDiscernBinding, WordDiscernActivity wordDiscernActivity) {
        this.binding = activityWordDiscernBinding;
        this.activity = wordDiscernActivity;
    }

    /**
     * Card results are not used by this screen.
     */
    @Override
    public void onIdCardSuccess(CardResult cardResult) {
    }

    @Override
    public void onError(String errorMessage) {
        Objects.requireNonNull(CameraViewModel.instance);
        CardType value = CameraViewModel.runState.getValue();
        if (value != null) {
            // For example, ordinal 0 gives 1 (toast), 1 gives 2 and 2 gives 3; later ordinals hold
            // 0 and show nothing.
            int i = ModeMap.cardTypeMap[value.ordinal()];
            if (i == 1) {
                AppUtils.showToast(this, "识别失败,请重试");
            } else if (i == 2) {
                this.binding.statusText.setText("批量文字识别失败");
            } else if (i == 3) {
                this.binding.statusText.setText("手写识别失败,请重试");
                // The queued animation callback is cancelled first, then the guideline is pinned
                // at 100% and the view hidden, the same three steps onSuccess uses.
                DetectionView detectionView = this.binding.detectionView;
                detectionView.animationHost.removeCallbacks(detectionView.animationRunnable);
                detectionView.guideline.setGuidelinePercent(1.0f);
                detectionView.setVisibility(View.GONE);
            }
        }
        // The dialog is dismissed only when its showing flag is set.
        if (this.activity.getLoadingDialog().showing) {
            this.activity.getLoadingDialog().dismissDialog();
        }
        // The result panel is shown after a failure and hidden after a success.
        this.binding.resultPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String ydyResult) {
        Objects.requireNonNull(CameraViewModel.instance);
        if (CameraViewModel.runState.getValue() == CardType.DanZhangTake || CameraViewModel.runState.getValue() == CardType.ShouXieTake) {
            final ActivityWordDiscernBinding activityWordDiscernBinding = this.binding;
            WordDiscernActivity wordDiscernActivity = this.activity;
            // An empty result shows a placeholder string resource instead of a blank status.
            if (ydyResult.length() == 0) {
                activityWordDiscernBinding.statusText.setText(wordDiscernActivity.getString(R.string.discern_empty_result));
            } else {
                activityWordDiscernBinding.statusText.setText(ydyResult);
            }
            activityWordDiscernBinding.resultPanel.setVisibility(View.GONE);
            DetectionView detectionView = activityWordDiscernBinding.detectionView;
            detectionView.animationHost.removeCallbacks(detectionView.animationRunnable);
            detectionView.guideline.setGuidelinePercent(1.0f);
            detectionView.setVisibility(View.GONE);
            if (this.activity.getLoadingDialog().showing) {
                this.activity.getLoadingDialog().dismissDialog();
            }
            final WordDiscernActivity wordDiscernActivity2 = this.activity;
            // Empty text or single-image mode skips the toggle. With isTextMode false, the label
            // becomes showImageLabel and isTextMode turns true; with it true, the label becomes
            // textFullScreenLabel and it turns false.
            if ((ydyResult.length() > 0) && !wordDiscernActivity2.isSingleImage) {
                wordDiscernActivity2.animateGuideline(wordDiscernActivity2.getBinding());
                if (wordDiscernActivity2.isTextMode) {
                    wordDiscernActivity2.getBinding().toggleText.setText(wordDiscernActivity2.textFullScreenLabel);
                } else {
                    wordDiscernActivity2.getBinding().toggleText.setText(wordDiscernActivity2.showImageLabel);
                }
                wordDiscernActivity2.isTextMode = !wordDiscernActivity2.isTextMode;
            }
        }
        // The tip is shown once, on the first recognition result
        if (!PrefsManager.getInstance().prefs.contains("FisrtWordDisState")) {
            PrefsManager prefsManager = PrefsManager.getInstance();
            prefsManager.editor.putBoolean("FisrtWordDisState", true);
            // The key is committed before the tip is shown, so later results skip this block.
            prefsManager.editor.commit();
            final ImageView imageView = this.binding.tipImage;
            imageView.setVisibility(View.VISIBLE);
            // The tip view and code 10 go to a task run on the main handler after 2000 ms.
            ScannerApp.mainHandler2.postDelayed(new CropTaskRunnable(imageView, 10), 2000L);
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
