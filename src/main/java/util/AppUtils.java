package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.util4.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names the code calls, and the app's toast.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Shows text as a long toast, posted to the main thread as the app's other toast helpers do.
     * The toast uses the receiver's context when it has one (a Context, a Fragment that is
     * attached, a View or a view binding); any other receiver, such as a coroutine scope or a
     * callback, goes through the app's ToastUtils on the application context.
     */
    public static void showToast(Object receiver, CharSequence text) {
        Context context = null;
        if (receiver instanceof Context) {
            context = (Context) receiver;
        } else if (receiver instanceof Fragment) {
            context = ((Fragment) receiver).getContext();
        } else if (receiver instanceof View) {
            context = ((View) receiver).getContext();
        } else if (receiver instanceof ViewBinding) {
            context = ((ViewBinding) receiver).getRoot().getContext();
        }
        final Context toastContext = context;
        Runnable show = () -> {
            if (toastContext != null) {
                Toast.makeText(toastContext, text, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.showToast(text, Toast.LENGTH_LONG);
            }
        };
        new Handler(Looper.getMainLooper()).post(show);
    }
}
