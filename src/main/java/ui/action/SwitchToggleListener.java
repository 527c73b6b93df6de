/*
 * Click handler that inverts the checked state of the binding's switchButton each time it runs.
 */
package ui.action;

import android.view.View;
import android.widget.Switch;

import com.cx.tool.databinding.ActivityPdfLongImageBinding;

public final class SwitchToggleListener implements View.OnClickListener {
   public final ActivityPdfLongImageBinding binding;

    @Override
    public final void onClick( View view) {
          Switch switchButton = this.binding.switchButton;
          // setChecked calls the switch's OnCheckedChangeListener, if one is set, because the
          // state always changes here.
          switchButton.setChecked(!switchButton.isChecked());
    }public SwitchToggleListener( ActivityPdfLongImageBinding binding) {this.binding = binding; }
}
