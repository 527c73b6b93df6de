/*
 * One click handler serves two buttons of a card-recognition screen, picked by the mode given at
 * construction. Mode 0 closes the activity. Any other mode reads the input field from the
 * activity's binding and, if it holds text, starts the translation activity with that text under
 * the "translate" extra.
 */
package app.discern.ui;

import android.content.Intent;
import android.view.View;

import com.valrobex.androidscanner.databinding.ActivityCordDiscernBinding;
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity;

import navigation.DensityUtils;

public final class CardDiscernClickListener implements View.OnClickListener {

    public final int mode;

    public final CardDiscernActivity activity;

    public CardDiscernClickListener(CardDiscernActivity cardDiscernActivity, int i) {
        this.mode = i;
        this.activity = cardDiscernActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Any nonzero mode takes the translate path, so only 0 finishes the screen.
        if (this.mode != 0) {
            CardDiscernActivity cardDiscernActivity = this.activity;
            ActivityCordDiscernBinding activityCordDiscernBinding = cardDiscernActivity.binding;
            String string = activityCordDiscernBinding.inputEditText.getText().toString();
            boolean z = true;
            // With empty input no activity is started and the click does nothing.
            if (string.length() == 0) {
                z = false;
            }
            if (z) {
                Intent intent = new Intent(cardDiscernActivity, DensityUtils.translateActivity);
                intent.putExtra("translate", string);
                cardDiscernActivity.startActivity(intent);
                return;
            }
            return;
        }
        CardDiscernActivity cardDiscernActivity2 = this.activity;
        cardDiscernActivity2.finish();
    }
}
