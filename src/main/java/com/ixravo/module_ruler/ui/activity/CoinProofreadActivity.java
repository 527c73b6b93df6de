/*
 * Builds two popup lists from CoinCategory: one of currency labels, and one of the coin names in
 * the selected currency, backed by dataLists[0]. Picks from either list go to listener objects
 * that are given this activity. selectCoinName pushes a coin to the name label and to the
 * CoinProofreadView. Views are looked up through findViewCached, which keeps each found view in
 * viewCache. selectedCategory starts at RMB, and the first coin shown is the one the view already
 * holds.
 */
package com.ixravo.module_ruler.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravo.module_ruler.R;
import com.ixravo.module_ruler.widget.CoinProofreadView;
import com.ixravo.module_ruler.widget.PopupWindowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;
import app.ruler.listener.CoinNameSelectListener;
import app.ruler.listener.CoinProofreadClickListener;
import app.ruler.listener.CoinTypeSelectListener;
import app.ruler.model.CoinItem;

/**
 * 硬币校准：选一枚硬币（币种、面值），把它放在屏幕上，拖动圆圈的两个角让圆圈与硬币重合。
 * The kind list (coinKindWindow) picks the currency, the name list (coinTypeWindow) the coin;
 * OK answers the pixels in one centimetre under "proofread_key".
 */
public final class CoinProofreadActivity extends AppCompatActivity {
    public static final int COIN_FLAG = 0;

    /** The currencies the coins come from, each with its coins and their diameters. */
    public enum CoinCategory {
        /**
         * The order of each list is the order the name popup shows, since onCreate copies the
         * names in list order.
         */
        RMB(R.string.coin_category_rmb, Arrays.asList(CoinItem.RMB_1, CoinItem.RMB_0_5, CoinItem.RMB_0_1)),
        USD(R.string.coin_category_usd, Arrays.asList(new CoinItem("25美分", 24.26f), new CoinItem("10美分", 17.91f),
                new CoinItem("5美分", 21.21f), new CoinItem("1美分", 19.05f))),
        EUR(R.string.coin_category_eur, Arrays.asList(new CoinItem("2欧元", 25.75f), new CoinItem("1欧元", 23.25f),
                new CoinItem("50欧分", 24.25f), new CoinItem("20欧分", 22.25f), new CoinItem("10欧分", 19.75f),
                new CoinItem("5欧分", 21.25f), new CoinItem("2欧分", 18.75f), new CoinItem("1欧分", 16.25f)));

        public final int labelRes;
        public final List<CoinItem> items;

        CoinCategory(int labelRes, List<CoinItem> items) {
            this.labelRes = labelRes;
            this.items = items;
        }
    }

    /**
     * onCreate reads this once, to fill the name list and to set the currency label.
     */
    public CoinCategory selectedCategory = CoinCategory.RMB;
    public PopupWindowView coinTypeWindow;
    public PopupWindowView coinKindWindow;
    /**
     * Filled on demand by findViewCached; ids that find no view are not stored, so they are looked
     * up again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /** dataLists[0]: the names of the selected currency's coins, as the name list shows them. */
    private ArrayList<String>[] dataLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_proofread);

        ArrayList<String> kinds = new ArrayList<>();
        for (CoinCategory category : CoinCategory.values()) {
            kinds.add(getString(category.labelRes));
        }
        // PopupWindowView takes an array of string lists; the currency popup gets a one-element
        // array holding the labels.
        @SuppressWarnings("unchecked")
        ArrayList<String>[] kindData = new ArrayList[]{kinds};
        coinKindWindow = new PopupWindowView(this, kindData, findViewCached(R.id.coin_type_text), Color.WHITE);
        coinKindWindow.setOnItemClickListener(new CoinTypeSelectListener(this));

        ArrayList<String> names = new ArrayList<>();
        for (CoinItem item : selectedCategory.items) {
            names.add(item.name);
        }
        // The name list goes into the array that getDataLists returns, which is the same array
        // handed to coinTypeWindow below.
        getDataLists(this)[0] = names;
        coinTypeWindow = new PopupWindowView(this, getDataLists(this), findViewCached(R.id.coin_name_text), Color.WHITE);
        coinTypeWindow.setOnItemClickListener(new CoinNameSelectListener(this));

        ((TextView) findViewCached(R.id.coin_type_text)).setText(selectedCategory.labelRes);
        // The label and the view are synced from the view's current coin rather than from the
        // first listed RMB coin.
        selectCoinName(this, ((CoinProofreadView) findViewCached(R.id.coin_proofread_view)).getCurrentCoin());

        findViewCached(R.id.coin_type_text).setOnClickListener(new CoinProofreadClickListener(this, 0));
        findViewCached(R.id.coin_name_text).setOnClickListener(new ClickDispatcher(this, 14));
        findViewCached(R.id.proofread_cancel_button).setOnClickListener(new CoinProofreadClickListener(this, 1));
        findViewCached(R.id.proofread_ok_button).setOnClickListener(new ViewClickHandler(this, 12));
    }

    /**
     * Static, with the activity passed in; it creates the one-slot array on first use, so every
     * caller shares that same array.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<String>[] getDataLists(CoinProofreadActivity activity) {
        if (activity.dataLists == null) {
            activity.dataLists = new ArrayList[]{new ArrayList<String>()};
        }
        return activity.dataLists;
    }

    /**
     * Shows the coin's name and has the circle measure against its diameter.
     */
    public static void selectCoinName(CoinProofreadActivity activity, CoinItem item) {
        ((TextView) activity.findViewCached(R.id.coin_name_text)).setText(item.name);
        CoinProofreadView view = (CoinProofreadView) activity.findViewCached(R.id.coin_proofread_view);
        view.setCurrentCoin(item);
        // invalidate() makes the view redraw against the new coin's diameter.
        view.invalidate();
    }

    /**
     * Returns the cached view if there is one; otherwise it calls findViewById and caches any
     * non-null result.
     */
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
