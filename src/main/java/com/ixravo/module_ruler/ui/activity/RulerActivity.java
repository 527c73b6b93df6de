/*
 * Shows a ruler whose tick spacing comes from a saved pixel length for 10 mm, stored in
 * preferences under pxKey. When nothing is saved, it falls back to the display's own conversion.
 * onCreate applies that spacing, sizes the ruler, fills labels 0 to 10000 or starts a
 * RuleLabelTask thread, then wires the click listeners. onActivityResult, for request 123, saves a
 * new length and redraws. Views are fetched through an id-to-view cache that fills lazily.
 */
package com.ixravo.module_ruler.ui.activity;

import app.ruler.listener.RulerClickListener;

import ui.task.ScanActionDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravo.module_ruler.R;
import com.ixravo.module_ruler.widget.MyRuleView;

import app.bootstrap.AppGlobals;

import app.click.ClickDispatcher;

import app.click.ViewClickHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.pref.PreferenceStore;

import ruler.RuleLabelTask;

//尺子页面
public final class RulerActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    /**
     * Preference key for the pixel length of 10 mm. onCreate reads it and onActivityResult writes
     * it.
     */
    public final String pxKey;
    public Map<Integer, View> viewCache;

    public RulerActivity() {
        pxKey = "px_key";
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Float mm;
        switch (requestCode) {
            case 123:
                if (resultCode == 111) {
                    // Result 111 resets the stored length to the device's own pixel size of 10 mm.
                    mm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10F, AppGlobals.getApplication().getResources().getDisplayMetrics());
                    break;
                } else if (resultCode == 321) {
                    // getFloatExtra yields 0f when the extra is absent, so mm is null only when
                    // data is null. A stored 0 counts as unset in onCreate and falls back to the
                    // display conversion.
                    mm = (data == null ? null : data.getFloatExtra("proofread_key", 0f));
                    if (mm != null) {
                        break;
                    }
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
        PreferenceStore store = PreferenceStore.getInstance();
        // The spacing divides this 10 mm length by ten, giving one tick per millimetre; for
        // example, 63 px becomes a spacing of 6.3.
        store.editor.putFloat(pxKey, mm);
        store.editor.commit();
        ((MyRuleView) findViewCached(R.id.rule_view)).setSpacing(mm / 10);
        ((MyRuleView) findViewCached(R.id.rule_view)).invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruler_menu_layout);
        // A default of 0f marks that no length has been saved yet.
        float f = PreferenceStore.getInstance().preferences.getFloat(pxKey, 0f);
        if (f == 0f) {
            f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10F, AppGlobals.getApplication().getResources().getDisplayMetrics());
        }
        ((MyRuleView) findViewCached(R.id.rule_view)).setSpacing(f / 10);
        ((MyRuleView) findViewCached(R.id.rule_view)).textGap = 30;
        ((MyRuleView) findViewCached(R.id.rule_view)).rulerHeight = ((int) (((MyRuleView) findViewCached(R.id.rule_view)).longScaleLength + ((MyRuleView) findViewCached(R.id.rule_view)).textHeight + ((MyRuleView) findViewCached(R.id.rule_view)).textGap + 20f));
        // The dispatcher is attached as the value-change listener only in the branch that builds
        // labels here.
        ScanActionDispatcher dispatcher = new ScanActionDispatcher(this, 2);
        MyRuleView ruleView = (MyRuleView) findViewCached(R.id.rule_view);
        ArrayList<String> labels = ruleView.scaleLabels;
        // When labels already exist, a background thread is handed the range 0 to 10000 instead of
        // rebuilding the labels inline.
        if (labels != null && labels.size() > 0) {
            new Thread(new RuleLabelTask(ruleView, 0, 10000)).start();
        } else {
            // labels 0..10000, step 1
            ruleView.valueStep = 1;
            ruleView.minValue = 0;
            ruleView.scaleLabels = new ArrayList<>();
            // Running 10001 times includes both ends, 0 and 10000.
            for (int i = 0; i < 10001; i++) {
                ruleView.scaleLabels.add(String.valueOf(i * 1 + 0));
            }
            // A zero offset opens the ruler at the first label.
            ruleView.currentOffset = (long) (0 * ruleView.itemWidth);
            ruleView.scaleLabels.size();
            ruleView.onValueChangeListener = dispatcher;
            // Schedules a redraw so the new labels and listener take effect.
            ruleView.postInvalidate();
        }
        ((ImageView) findViewCached(R.id.back_iv)).setOnClickListener(new RulerClickListener(this, 0));

        ((ImageView) findViewCached(R.id.ruler_menu_image)).setOnClickListener(new ClickDispatcher(this, 17));

        ((TextView) findViewCached(R.id.ruler_proofread_text)).setOnClickListener(new ViewClickHandler(this, 14));

        ((TextView) findViewCached(R.id.ruler_unit_text)).setOnClickListener(new RulerClickListener(this, 1));
    }

    /**
     * Returns the cached view, or looks it up once and caches it. A missing id returns null and is
     * not cached.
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
