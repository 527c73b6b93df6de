/*
 * Click handler for a home screen control that asks the held HomeFragment whether clicks are
 * allowed and, only if so, passes action code 1 to handleAction.
 */
package app.scanner.core.home.click;

import android.view.View;

import com.valrobex.androidscanner.moudle.main.HomeFragment;

// Runs home action 1 when the fragment allows it.
public final class ActionOneClickListener implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public ActionOneClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.homeFragment;
        // When isClickAllowed returns false the click is dropped, with no retry or feedback.
        if (homeFragment.isClickAllowed()) {
            homeFragment.handleAction(1);
        }
    }
}
