/*
 * Reacts to CardType values delivered through an Observer and updates one of two screens, chosen
 * by kind. Kind 0 treats target as a Camera2Activity and changes which mode button is selected and
 * which capture controls are visible; CameraFragmentInitializer registers it this way on
 * CameraViewModel.runState. Any other kind treats target as an ImageCutActivity. Modes 1 and 2 add
 * ScannerApp.pendingText as a cut item and refresh the pager, and mode 3 hands ScannerApp.pathList
 * to a CameraTask. Any other value, or a finishing activity, is only logged.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.cardtype.CardType;

import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.adapt.MultiDiscernAdapt;

import tasks.TaskRunner;

import app.scanner.ScannerApp;

import ui.task.CameraTask;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class ActivityObserver implements Observer {
    /**
     * Held as Object and cast in onChanged, so it must match kind: a Camera2Activity for 0 and an
     * ImageCutActivity otherwise, or the cast throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ActivityObserver(StatusBarActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0:
                Camera2Activity activity = (Camera2Activity) target;
                CardType cardType = (CardType) data;
                int defaultCode = Camera2Activity.DEFAULT_CODE;
                Objects.requireNonNull(activity);

                // Ordinal 0 selects the single-mode button and 2 the manual-mode button. Ordinal 1
                // selects the multi-mode button, shows the thumbnail, confirm button and count,
                // and hides the gallery button. Ordinals above 2 change no selection.
                int ordinal = cardType.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        activity.singleModeButton.setSelected(false);
                        activity.manualModeButton.setSelected(false);
                        activity.multiModeButton.setSelected(true);
                        activity.galleryButton.setVisibility(View.INVISIBLE);
                        activity.thumbnailView.setVisibility(View.VISIBLE);
                        activity.confirmButton.setVisibility(View.VISIBLE);
                        activity.countText.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Control falls through to the shared visibility reset below, as it does for
                    // ordinal 0 and for any ordinal above 2.
                    if (ordinal == 2) {
                        activity.singleModeButton.setSelected(false);
                        activity.manualModeButton.setSelected(true);
                        activity.multiModeButton.setSelected(false);
                    }
                } else {
                    activity.singleModeButton.setSelected(true);
                    activity.manualModeButton.setSelected(false);
                    activity.multiModeButton.setSelected(false);
                }
                // Every mode except multi shows the gallery button and hides the multi-capture
                // controls; multi mode has already returned with the opposite set.
                activity.galleryButton.setVisibility(View.VISIBLE);
                activity.thumbnailView.setVisibility(View.INVISIBLE);
                activity.confirmButton.setVisibility(View.INVISIBLE);
                activity.countText.setVisibility(View.INVISIBLE);
                return;
            default:
                ImageCutActivity activity2 = (ImageCutActivity) this.target;
                CardType cardType2 = (CardType) data;
                int defaultIndex = ImageCutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                String message;
                // The activity is not touched while it is finishing; only the message is logged.
                if (activity2.isFinishing()) {
                    message = "界面已销毁";
                } else {
                    // The ordinal is mapped through the activity's lookup table rather than used
                    // directly. A null value gives -1, which ends in the logging branch.
                    int mode = cardType2 == null ? -1 : ImageCutActivity.CameraModeSwitchMap.cardTypeOrdinals[cardType2.ordinal()];
                    if (mode == 1 || mode == 2) {
                        String str3 = ScannerApp.pendingText;
                        Intrinsics.checkNotNullExpressionValue(str3, "path");
                        activity2.addCutItem(str3);
                        ViewPager viewPager2 = activity2.viewPager;
                        // An unset viewPager or adapter throws
                        // UninitializedPropertyAccessException naming the property, so both must
                        // be set up before a value arrives.
                        if (viewPager2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewPage");
                            throw null;
                        }
                        MultiDiscernAdapt multiDiscernAdapt = activity2.adapter;
                        if (multiDiscernAdapt == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapt");
                            throw null;
                        }
                        viewPager2.setAdapter(multiDiscernAdapt);
                        activity2.showFirstCutGuide();
                        return;
                    }
                    if (mode == 3) {
                        List<String> cutList = ScannerApp.pathList;
                        // The discern helper is released before the CameraTask takes over the list
                        // of cut paths.
                        activity2.getDiscernHelper().release();
                        TaskRunner.execute(new CameraTask(cutList, activity2, 8));
                        return;
                    }
                    message = "--------------!!!";
                }
                Log.e("LogUtils", message);
                return;
        }
    }
}
