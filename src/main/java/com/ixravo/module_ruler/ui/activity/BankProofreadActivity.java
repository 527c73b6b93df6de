/*
 * Builds a full-screen card-proofreading screen: onCreate inflates the layout, marks the width
 * image as selected and attaches click listeners to two images and two buttons. Every view is
 * fetched through findViewCached, which needs setContentView to have run first because it falls
 * back to findViewById.
 */
package com.ixravo.module_ruler.ui.activity;

import app.ruler.listener.BankProofreadClickListener;

import app.click.ViewClickHandler;

import ui.task.ClickHandler;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravo.module_ruler.R;

import java.util.LinkedHashMap;
import java.util.Map;

//矫正尺寸
public final class BankProofreadActivity extends AppCompatActivity {
    public static final int defaultResult = 0;
    /**
     * Maps a view id to the view it resolves to, filled lazily by findViewCached.
     */
    public Map<Integer, View> viewCache;

    public BankProofreadActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_card_layout);
        // Set after setContentView, so the window already holds the layout when it switches to
        // full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ((ImageView) findViewCached(R.id.bank_width_right)).setSelected(true);

        ((ImageView) findViewCached(R.id.bank_width_right)).setOnClickListener(new BankProofreadClickListener(this,0));

        ((ImageView) findViewCached(R.id.card_standard)).setOnClickListener(new ViewClickHandler(this, 11));

        ((Button)findViewCached(R.id.proofread_cancel_button)).setOnClickListener(new ClickHandler(this, 13));

        ((Button) findViewCached(R.id.proofread_ok_button)).setOnClickListener(new BankProofreadClickListener(this,1));

    }

    /**
     * Returns the cached view, or looks the id up once and stores it. An id with no view returns
     * null and is not cached, so every later call looks it up again.
     */
    public View findViewCached(int id) {
        View view;
        if ((view = viewCache.get(id)) == null) {
            if ((view = findViewById(id)) == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }
}
