/*
 * Click handler for the second enhancement option. It resets the option states, marks the second
 * option selected, and applies the enhancement with a pair of compare icons.
 */
package ui.action;

import com.valrobex.androidscanner.R;
import android.view.View;

import com.cx.tool.activity.EnhanceResultActivity;
import com.cx.tool.databinding.ActivityEnhanceResultBinding;

public final class EnhanceResultClickListener implements View.OnClickListener {
   public final EnhanceResultActivity activity;
    public final ActivityEnhanceResultBinding binding;

    public EnhanceResultClickListener(EnhanceResultActivity enhanceResultActivity, ActivityEnhanceResultBinding activityEnhanceResultBinding) {this.activity = enhanceResultActivity; this.binding = activityEnhanceResultBinding; }

    @Override
   public final void onClick( View view) {
        this.activity.resetOptions();
        this.binding.optionSecond.setSelected(true);
        // The on and off variants of the compare mipmap are passed as the two icon resources.
        this.activity.applyEnhance(R.mipmap.enhance_compare_on, R.mipmap.enhance_compare_off);
      }
}
