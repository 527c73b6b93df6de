/*
 * Shows a full-width dialog at the bottom of the screen that pages through two help fragments.
 * onCreate gives each fragment a PageAction, adds both to the activity's fragment manager and puts
 * the first page's view into the container. The first page's action swaps in the second page's
 * view, and the second page's action dismisses the dialog. onStop removes both fragments, so the
 * pair is added on each create and removed on each stop.
 */
package com.ixravo.module_ruler.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravo.module_ruler.R;
import com.ixravo.module_ruler.ui.fragment.RangingHelpFragment1;
import com.ixravo.module_ruler.ui.fragment.RangingHelpFragment2;

import callbacks.Callback2;
import kotlin.Unit;

/**
 * 测距帮助：两页说明，第一页“下一步”翻到第二页，第二页“下一步”关闭。
 * The pages are the two help fragments; they live in the activity's fragment manager while the
 * dialog is up and their views are shown in the dialog.
 */
public final class RangingHelpDialog extends Dialog {
    private final FragmentActivity activity;
    private final RangingHelpFragment1 firstPage = new RangingHelpFragment1();
    private final RangingHelpFragment2 secondPage = new RangingHelpFragment2();

    public RangingHelpDialog(@NonNull FragmentActivity activity) {
        super(activity, R.style.Dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ranging_help);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        firstPage.listener = new PageAction(1);
        secondPage.listener = new PageAction(2);
        // commitNow runs the add at once, because showPage reads the page's view on the next line;
        // a page with no view leaves the container empty.
        activity.getSupportFragmentManager().beginTransaction()
                .add(firstPage, "ranging_help_1")
                .add(secondPage, "ranging_help_2")
                .commitNow();
        showPage(firstPage);
    }

    private void showPage(Fragment page) {
        FrameLayout container = findViewById(R.id.ranging_help_container);
        // The container holds one page at a time, so the previous page's view is dropped first.
        container.removeAllViews();
        View view = page.getView();
        if (view != null) {
            // A view can have only one parent and addView throws if it is still attached, so it is
            // detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skipped once the fragment manager is destroyed; commitAllowingStateLoss lets the removal
        // go through even after the activity has saved its state.
        if (!activity.getSupportFragmentManager().isDestroyed()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(firstPage)
                    .remove(secondPage)
                    .commitAllowingStateLoss();
        }
    }

    /** "下一步" of a page: the first turns to the second, the second closes the dialog. */
    @SuppressWarnings("rawtypes")
    private final class PageAction implements Callback2 {
        private final int page;

        PageAction(int page) {
            this.page = page;
        }

        @Override
        public Object invoke() {
            if (page == 1) {
                showPage(secondPage);
            } else {
                dismiss();
            }
            // Callback2 returns Object, and Unit.INSTANCE is Kotlin's no-result value.
            return Unit.INSTANCE;
        }
    }
}
