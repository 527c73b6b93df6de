/*
 * Reacts to run-state changes on the new-word screen by looking the card type up in
 * WordDiscernActivity's SwitchMapping table. Value 1 switches to the multi-page bottom bar, shows
 * a page counter and attaches a page-change listener to the pager. Value 2 hides the first bottom
 * button, and anything else, null included, changes nothing.
 */
package app.discern.ui;

import android.view.View;
import androidx.lifecycle.Observer;

import com.valrobex.androidscanner.databinding.ActivityNewWordDiscernBinding;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.PageChangeObserver;

import java.util.List;

import app.cardtype.CardType;

public final class NewWordPageObserver implements Observer<CardType> {

    public final NewWordDiscernActivity activity;

    public final List pages;

    public NewWordPageObserver(NewWordDiscernActivity newWordDiscernActivity, List list) {
        this.activity = newWordDiscernActivity;
        this.pages = list;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(CardType cardType) {
        // A null state maps to -1, which matches neither branch below.
        int iOrdinal = cardType == null ? -1 : WordDiscernActivity.SwitchMapping.cardTypeMap[cardType.ordinal()];
        if (iOrdinal == 1) {
            ActivityNewWordDiscernBinding binding = this.activity.getBinding();
            binding.moreBottomButtons.getRoot().setVisibility(View.VISIBLE);
            binding.bottomButtons.getRoot().setVisibility(View.GONE);
            if (this.pages != null) {
                // currentPage is zero-based, hence +1, and the total is size minus one; with 5
                // entries and page 0 this shows "1 / 4".
                binding.resultText.setText((this.activity.currentPage + 1) + " / " + (this.pages.size() - 1));
            }
            ActivityNewWordDiscernBinding binding2 = this.activity.getBinding();
            // A new listener is added on each change that maps to 1.
            binding2.viewPager.addOnPageChangeListener(new PageChangeObserver(this.activity));
            return;
        }
        if (iOrdinal != 2) {
            return;
        }
        this.activity.getBinding().bottomButtons.firstButton.setVisibility(View.GONE);
    }
}
