/*
 * Routes taps on the home screen, with the int mode passed at construction choosing the branch.
 * Mode 0 records an analytics event, dims the host activity's window and shows an account menu
 * popup at the left edge of the fragment's root view. A PopupDismissListener attached to that
 * popup brings the window back to full opacity when it closes. Any other mode starts scan type 1,
 * but only when the fragment's checkVipAndRedirect returns true.
 */
package app.files;

import com.valrobex.androidscanner.R;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.menu.click.ScreenInfo;
import app.scanner.ScannerApp;

import com.valrobex.androidscanner.common.view.AccountMenuPopWin;
import com.valrobex.androidscanner.databinding.FragmentHomeLayoutBinding;
import com.valrobex.androidscanner.moudle.main.HomeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

public final class HomeMenuClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeFragment fragment;

    public HomeMenuClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Only mode 0 opens the menu; every other value, not just 1, falls to the scan branch.
        switch (this.mode) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                int defaultIndex = HomeFragment.defaultIndex;

                Objects.requireNonNull(homeFragment);
                Log.i("LogUtils:", Intrinsics.stringPlus("发送埋点：", "20000_setting"));
                // The same event id is written to the log and then sent to the analytics agent
                // with the application context.
                MobclickAgent.onEvent(ScannerApp.appContext2, "20000_setting");

                // dim the window while the menu is shown
                WindowManager.LayoutParams lp = homeFragment.requireActivity().getWindow().getAttributes();
                // Alpha 0.6 stays in effect until PopupDismissListener sets it back to 1 on
                // dismiss.
                lp.alpha = 0.6f;
                homeFragment.requireActivity().getWindow().setAttributes(lp);

                FragmentActivity activity = homeFragment.getActivity();
                // ScreenInfo is created lazily here, so the width below never reads a null
                // instance.
                if (ScreenInfo.instance == null) {
                    ScreenInfo.initInstance();
                }
                // Menu width is 70% of the screen width, truncated: a 1080-pixel screen gives 756.
                int mWidth = (int)((ScreenInfo.instance.screenWidth * 0.7));
                AccountMenuPopWin menuPopWin = new AccountMenuPopWin(activity, mWidth);
                menuPopWin.setClippingEnabled(false);
                menuPopWin.setFocusable(true);
                // Focusable plus outside-touchable lets a tap outside the popup dismiss it, which
                // also runs the opacity restore.
                menuPopWin.setOutsideTouchable(true);
                menuPopWin.setAnimationStyle(R.style.PopupTopAnim);
                menuPopWin.showAtLocation(homeFragment.binding.getRoot(), Gravity.LEFT, 0, 0);
                // The dismiss listener is set after showing; it only has to be in place before the
                // popup closes.
                menuPopWin.setOnDismissListener(new PopupDismissListener(homeFragment));
                return;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                int defaultIndex = HomeFragment.defaultIndex;
                if (homeFragment.checkVipAndRedirect()) {
                    homeFragment.startScanByType(1);
                }
                return;
            }
        }
    }
}
