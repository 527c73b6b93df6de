/*
 * Click handler for RulerActivity: caseIndex 0 finishes the activity, and any other value advances
 * the rule view's stored state. That state lives in PreferenceStore under the view's stateKey and
 * defaults to 0 when absent.
 */
package app.ruler.listener;

import com.valrobex.androidscanner.R;
import android.content.SharedPreferences;
import android.view.View;

import com.ixravo.module_ruler.ui.activity.RulerActivity;
import com.ixravo.module_ruler.widget.MyRuleView;

import java.util.Objects;

import app.pref.PreferenceStore;

public final class RulerClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RulerActivity activity;

    public RulerClickListener(RulerActivity rulerActivity, int i) {
        this.caseIndex = i;
        this.activity = rulerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.activity.finish();
                return;
            default:
                MyRuleView ruleView = (MyRuleView) this.activity.findViewCached(R.id.rule_view);
                // Throws NullPointerException if rule_view is not found.
                Objects.requireNonNull(ruleView);
                PreferenceStore store = PreferenceStore.getInstance();
                String key = ruleView.stateKey;
                SharedPreferences preferences = store.preferences;
                // A stored 1 becomes 2, and the view is redrawn on a later frame through
                // postInvalidate; other values are left unchanged.
                if (preferences.getInt(key, 0) == 1) {
                    PreferenceStore.getInstance().putInt(ruleView.stateKey, 2);
                    ruleView.postInvalidate();
                }
                PreferenceStore store2 = PreferenceStore.getInstance();
                String key2 = ruleView.stateKey;
                // The value is read again after the possible write, and any stored value above 3
                // makes the view reset its state. A stored 1 therefore moves to 2 but does not
                // reach the reset in the same click.
                if (store2.preferences.getInt(key2, 0) > 3) {
                    ((MyRuleView) this.activity.findViewCached(R.id.rule_view)).resetState();
                }
                return;
        }
    }
}
