/*
 * Brings the host activity's window back to alpha 1 when the account menu popup closes. It undoes
 * the 0.6 alpha set by HomeMenuClickListener mode 0 just before showing that popup, so the two
 * values must stay paired.
 */
package app.files;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valrobex.androidscanner.moudle.main.HomeFragment;

/**
 * Restores the window's full opacity when the popup is dismissed.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final HomeFragment fragment;

    public PopupDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        HomeFragment homeFragment = this.fragment;
        int defaultIndex = HomeFragment.defaultIndex;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the popup closes.
        WindowManager.LayoutParams lp = homeFragment.requireActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        // Writing the params back through setAttributes is what makes the window apply the new
        // alpha.
        homeFragment.requireActivity().getWindow().setAttributes(lp);
    }
}
