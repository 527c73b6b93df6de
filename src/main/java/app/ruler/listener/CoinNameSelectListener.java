/*
 * Handles a pick in CoinProofreadActivity's coin name popup. The picked index is looked up in the
 * activity's first data list of names. The CoinItem with that name in the selected category is
 * then passed to selectCoinName, and the coinTypeWindow popup is dismissed. The name list is
 * expected to match the current category's items, and CoinTypeSelectListener rebuilds it whenever
 * the category changes.
 */
package app.ruler.listener;

import android.widget.PopupWindow;

import com.ixravo.module_ruler.ui.activity.CoinProofreadActivity;
import com.ixravo.module_ruler.widget.PopupWindowView;

import java.util.Iterator;

import app.ruler.model.CoinItem;
import kotlin.jvm.internal.Intrinsics;

public final class CoinNameSelectListener implements PopupWindowView.OnItemClickListener {
    public final CoinProofreadActivity activity;

    public CoinNameSelectListener(CoinProofreadActivity coinProofreadActivity) {
        this.activity = coinProofreadActivity;
    }

    @Override // com.ixravo.module_ruler.widget.PopupWindowView.OnItemClickListener
    public void onItemClick(int i) {
        CoinItem obj;
        // An index past the end of the name list skips the selection step, but the popup is still
        // dismissed.
        if (i < CoinProofreadActivity.getDataLists(this.activity)[0].size()) {
            Object obj2 = CoinProofreadActivity.getDataLists(this.activity)[0].get(i);
            CoinProofreadActivity coinProofreadActivity = this.activity;
            String str = (String) obj2;
            // Linear search for the first item whose name equals the picked string;
            // Intrinsics.areEqual treats two nulls as equal.
            Iterator<CoinItem> it = coinProofreadActivity.selectedCategory.items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(obj.name, str)) {
                    break;
                }
            }
            CoinItem item = obj;
            // With no match, the category's first item is used, so every category needs at least
            // one item.
            if (item == null) {
                item = coinProofreadActivity.selectedCategory.items.get(0);
            }
            CoinProofreadActivity.selectCoinName(coinProofreadActivity, item);
        }
        PopupWindowView popupWindowView = this.activity.coinTypeWindow;
        if (popupWindowView != null) {
            popupWindowView.getPopupWindow().dismiss();
        } else {
            // A null coinTypeWindow means the activity's lateinit property was never set. The
            // helper throws, so the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("coinTypeWindow");
            throw null;
        }
    }
}
