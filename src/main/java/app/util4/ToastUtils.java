/*
 * Shows one toast at a time with the application context and cancels any toast still showing
 * before it makes a new one. The static text colour, background resource and background colour
 * apply only when they differ from their marker defaults. Every toast sits bottom-centre at an
 * offset computed once when the class loads, so AppContext must already be set by then.
 */
package app.util4;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class ToastUtils {

    public static Toast currentToast;
    public static int textColor = 0x12000000;
    public static int backgroundResId = -1;
    public static int backgroundColor = 0x12000000;
    public static int yOffset;

    static {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        // Converts 64dp to pixels with rounding; density 2.0 gives 128.5, which is cast down to
        // 128.
        yOffset = (int) (64 * dm.density + 0.5);
    }

    static {
        new Handler(Looper.getMainLooper());
    }

    public static void showToast(CharSequence text, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
        final Toast toast;
        // The colour is applied through a span over the whole text, so the default toast styling
        // is left in place.
        if (textColor != 0x12000000) {
            SpannableString sp = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(textColor);
            sp.setSpan(span, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toast = Toast.makeText(AppContext.getContext(), sp, duration);
        } else {
            toast = Toast.makeText(AppContext.getContext(), text, duration);
        }
        currentToast = toast;
        final View view = currentToast.getView();
        // A background resource takes precedence over a background colour when both are set.
        if (backgroundResId != -1) {
            view.setBackgroundResource(backgroundResId);
        } else if (backgroundColor != 0x12000000) {
            view.setBackgroundColor(backgroundColor);
        }
        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        currentToast.show();
    }

}
