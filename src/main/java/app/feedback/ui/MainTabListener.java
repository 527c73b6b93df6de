/*
 * Switches MainActivity's ViewPager when a bottom radio button is checked: the function tab shows
 * page 0, the home tab page 1 and the me tab page 2. The third page is shown only when the "login"
 * preferences hold a non-empty "loginBean" string, as written by LoginCallback. Otherwise
 * LoginActivity is started and the page stays as it was.
 */
package app.feedback.ui;

import android.content.Intent;
import android.widget.RadioGroup;

import app.util4.SpUtils;

import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ActivityMainBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;

import java.util.Objects;

public final class MainTabListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity mainActivity;

    public MainTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MainActivity mainActivity = this.mainActivity;
        int tabIndex = MainActivity.initialTabIndex;
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(mainActivity);
        // The checked id is read from the group rather than taken from i. An id that matches none
        // of the three buttons, such as -1 when the check is cleared, falls to default and changes
        // nothing.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.func_rb:
                // false skips the smooth-scroll animation.
                mainActivity.binding.viewPager.setCurrentItem(0, false);
                return;
            case R.id.home_rb:
                mainActivity.binding.viewPager.setCurrentItem(1, false);
                return;
            case R.id.me_rb:
                // The third tab needs a stored login
                if ("".equals(SpUtils.getInstance("login").preferences.getString("loginBean", ""))) {
                    mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
                    return;
                }
                try {
                    // A failure while switching is printed and swallowed, so this branch does not
                    // throw.
                    mainActivity.binding.viewPager.setCurrentItem(2, false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
