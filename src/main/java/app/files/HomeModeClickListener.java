/*
 * Starts a home screen scan for two entries that share this listener: mode 0 asks for scan type 0,
 * and any other mode for scan type 3. Each branch starts the scan only when the fragment's
 * checkVipAndRedirect returns true, so nothing is launched otherwise.
 */
package app.files;

import android.view.View;

import com.valrobex.androidscanner.moudle.main.HomeFragment;

public final class HomeModeClickListener implements View.OnClickListener {


    public final HomeFragment fragment;

    public final int mode;

    public HomeModeClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                int defaultIndex = HomeFragment.defaultIndex;

                if (homeFragment.checkVipAndRedirect()) {
                    homeFragment.startScanByType(0);
                }
                return;
            default:
                HomeFragment targetFragment = this.fragment;
                int defaultInt = HomeFragment.defaultIndex;
                if (targetFragment.checkVipAndRedirect()) {
                    targetFragment.startScanByType(3);
                }
                return;
        }
    }
}
