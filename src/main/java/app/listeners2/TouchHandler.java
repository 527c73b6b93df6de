/*
 * Routes touch events from two screens through one View.OnTouchListener. The case index given at
 * construction picks the handler: 0 selects the translate screen, and any other value selects the
 * image-cut screen.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.KeyboardUtils;

import com.valrobex.androidscanner.databinding.ActivityTranslateBinding;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.valrobex.base.activity.ImageCutActivity;

public final class TouchHandler implements View.OnTouchListener {
    public final int caseIndex;
    public final Object target;

    /**
     * The target is declared as AppCompatActivity but must match the index: a TranslateActivity
     * for 0 and an ImageCutActivity otherwise, or onTouch throws ClassCastException.
     */
    public TouchHandler(AppCompatActivity target, int _case) {
        this.caseIndex = _case;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View unused, MotionEvent motionEvent) {
        switch (caseIndex) {
            case 0: return onTranslateTouch((TranslateActivity) target, unused, motionEvent);
            default: return onImageCutTouch((ImageCutActivity) target, unused, motionEvent);
        }
    }

    public static boolean onTranslateTouch(final TranslateActivity activity, View view, MotionEvent motionEvent) {
        // The keyboard opens when the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            KeyboardUtils.showKeyboard(activity.binding.inputText);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

    public static boolean onImageCutTouch(final ImageCutActivity activity, View view, MotionEvent event) {
        ViewGroup viewGroup = activity.viewPager;
        // Forwards the event to viewPager and reports its result as this handler's consumed flag.
        return viewGroup.dispatchTouchEvent(event);
    }
}
