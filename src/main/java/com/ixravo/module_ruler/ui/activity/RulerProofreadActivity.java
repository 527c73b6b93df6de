/*
 * Shows the ruler proofread layout full screen and attaches click handlers to its cancel and OK
 * buttons, which are found through a per-activity cache of view lookups.
 */
package com.ixravo.module_ruler.ui.activity;

import android.view.WindowManager;
import com.valrobex.androidscanner.R;
import ui.task.ClickHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ViewClickHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RulerProofreadActivity extends AppCompatActivity {
    public static final int STABLE;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        STABLE = 0;
    }

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // The layout has to be set before the lookups below, or findViewById would return null and
        // setting the listeners would fail.
        this.setContentView(R.layout.activity_ruler_proofread);
        // Full screen hides the status bar.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Button)this.findViewCached(R.id.proofread_cancel_button)).setOnClickListener(new ViewClickHandler(this, 15));
        ((Button)this.findViewCached(R.id.proofread_ok_button)).setOnClickListener(new ClickHandler(this, 18));
    }

    // Looks a view up once and keeps it for later calls.
    public View findViewCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // A missed lookup is not stored, so the next call tries findViewById again.
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
