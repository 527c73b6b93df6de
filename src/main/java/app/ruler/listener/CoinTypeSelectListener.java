/*
 * Handles a pick in CoinProofreadActivity's coin category popup. The index maps to a CoinCategory
 * constant. When that constant differs from the selected one, the label text, the selected
 * category and the name list at dataLists[0] are all replaced, the category's first item is
 * selected, and the name popup's adapter is refreshed. The category popup is dismissed on every
 * pick, including out-of-range indexes and re-picks of the current category.
 */
package app.ruler.listener;

import com.valrobex.androidscanner.R;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixravo.module_ruler.ui.activity.CoinProofreadActivity;
import com.ixravo.module_ruler.widget.PopupWindowView;

import java.util.ArrayList;

import app.ruler.model.CoinItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoinTypeSelectListener implements PopupWindowView.OnItemClickListener {
    public final CoinProofreadActivity activity;

    public CoinTypeSelectListener(CoinProofreadActivity coinProofreadActivity) {
        this.activity = coinProofreadActivity;
    }

    @Override // com.ixravo.module_ruler.widget.PopupWindowView.OnItemClickListener
    public void onItemClick(int i) {
        // The index must be below the number of constants; otherwise no change is made.
        if (i < CoinProofreadActivity.CoinCategory.values().length) {
            CoinProofreadActivity.CoinCategory coinCategory = CoinProofreadActivity.CoinCategory.values()[i];
            CoinProofreadActivity coinProofreadActivity = this.activity;
            // Picking the current category again skips the rebuild, so the chosen coin name stays
            // as it was.
            if (coinCategory != coinProofreadActivity.selectedCategory) {
                ((TextView) coinProofreadActivity.findViewCached(R.id.coin_type_text)).setText(coinCategory.labelRes);
                coinProofreadActivity.selectedCategory = coinCategory;
                ArrayList[] dataLists = CoinProofreadActivity.getDataLists(coinProofreadActivity);
                Iterable<CoinItem> items = coinCategory.items;
                // The list is presized to the item count when items is a Collection, otherwise to
                // 10; for example, a category of 6 items gives a capacity of 6.
                ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (CoinItem coinItem : items) {
                    names.add(coinItem.name);
                }
                // Replacing dataLists[0] keeps CoinNameSelectListener's index lookups lined up
                // with the new category's items.
                dataLists[0] = names;
                CoinProofreadActivity.selectCoinName(coinProofreadActivity, coinCategory.items.get(0));
                PopupWindowView popupWindowView = coinProofreadActivity.coinTypeWindow;
                if (popupWindowView != null) {
                    // The name popup's adapter is notified after the list swap so that it can
                    // redraw with the new names.
                    popupWindowView.getAdapter().notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coinTypeWindow");
                    throw null;
                }
            }
        }
        PopupWindowView popupWindowView2 = this.activity.coinKindWindow;
        if (popupWindowView2 != null) {
            popupWindowView2.getPopupWindow().dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("coinKindWindow");
            throw null;
        }
    }
}
