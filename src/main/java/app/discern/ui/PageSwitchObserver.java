package app.discern.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ad.AdChecks;
import app.cardtype.CardType;

import com.valrobex.androidscanner.databinding.ActivityWordDiscernBinding;
import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.WordPageChangeListener;

import java.util.List;

/**
 * Observer bound to a WordDiscernActivity and a path list that reacts to CardType values through
 * the shared cardTypeMap. Mapped value 2 hides the top-bar indicator. Mapped value 1 switches to
 * the multi-page layout, writes a page counter and registers a page-change listener. A null type
 * or any other mapping changes nothing.
 */
public final class PageSwitchObserver implements Observer {
    public final WordDiscernActivity activity;
    public final List pathList;

    public PageSwitchObserver(WordDiscernActivity activity, List pathList) {
        this.activity = activity;
        this.pathList = pathList;
    }

    @Override
    public final void onChanged(Object value) {
        WordDiscernActivity owner = activity;
        List pathList = this.pathList;
        CardType type = (CardType) value;
        int initialPosition = WordDiscernActivity.initialPosition;
        AdChecks.checkParameterNotNull(owner, "this$0");
        // A null type becomes -1 and falls through both checks without effect.
        int cardTypeMapVal = type == null ? -1 : WordDiscernActivity.SwitchMapping.cardTypeMap[type.ordinal()];
        if (cardTypeMapVal != 1) {
            if (cardTypeMapVal == 2) {
                owner.getBinding().topBar.indicatorView.setVisibility(View.GONE);
            }
        } else {
            ActivityWordDiscernBinding binding = owner.getBinding();
            binding.pageCountText.setVisibility(View.VISIBLE);
            binding.bottomBar.getRoot().setVisibility(View.VISIBLE);
            binding.topBar.getRoot().setVisibility(View.GONE);
            // A null list leaves the counter text unchanged, but the layout still switches and the
            // listener is still added.
            if (pathList != null) {
                // The text is built from currentPage + 1 and pathList.size() - 1. For example,
                // currentPage 0 with four paths shows "1 / 3".
                binding.pageCountText.setText((owner.currentPage + 1) + " / " + (pathList.size() - 1));
            }
            owner.getBinding().viewPager.addOnPageChangeListener(new WordPageChangeListener(owner));
        }
    }
}
