/*
 * Click handler for CoinProofreadActivity: caseIndex 0 opens the coinKindWindow popup as a
 * drop-down under its anchor view, and any other value finishes the activity.
 */
package app.ruler.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.ixravo.module_ruler.ui.activity.CoinProofreadActivity;
import com.ixravo.module_ruler.widget.PopupWindowView;

import kotlin.jvm.internal.Intrinsics;

public final class CoinProofreadClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CoinProofreadActivity activity;

    public CoinProofreadClickListener(CoinProofreadActivity activity2, int i) {
        this.caseIndex = i;
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                PopupWindowView popupWindowView = this.activity.coinKindWindow;
                if (popupWindowView != null) {
                    // The popup must already have been built by the activity. A null field throws
                    // an uninitialized-property exception that names coinKindWindow, rather than a
                    // plain NullPointerException.
                    popupWindowView.getPopupWindow().showAsDropDown(popupWindowView.anchorView);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coinKindWindow");
                    throw null;
                }
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
