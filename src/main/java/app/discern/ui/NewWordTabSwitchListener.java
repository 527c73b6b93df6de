package app.discern.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.valrobex.androidscanner.databinding.ActivityNewWordDiscernBinding;
import com.valrobex.base.view.TabSwitch;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.Objects;

import app.cardtype.CardType;
import app.view.ViewVisibilityKt;

public final class NewWordTabSwitchListener implements TabSwitch.TabClickCallBack {

    public final ActivityNewWordDiscernBinding binding;

    public NewWordTabSwitchListener(ActivityNewWordDiscernBinding activityNewWordDiscernBinding) {
        this.binding = activityNewWordDiscernBinding;
    }

    @Override // com.valrobex.base.view.TabSwitch.TabClickCallBack
    public void onFirstTabSelected() {
        NestedScrollView nestedScrollView = this.binding.contentScroll;
        // The two tabs mirror each other. The first passes the scroll view to hide and the
        // pager to show. The second does the reverse and also passes the counter to
        // hide.
        ViewVisibilityKt.hide(new View[]{nestedScrollView}, true);
        // Throws NullPointerException only if Companion is null. It runs before runState is read.
        Objects.requireNonNull(CameraViewModel.instance);
        // The page counter is only shown for multi-page captures
        if (CameraViewModel.runState.getValue() == CardType.DuoZhangTake) {
            ViewVisibilityKt.show(new View[]{this.binding.resultText});
        }
        ViewPager viewPager = this.binding.viewPager;
        ViewVisibilityKt.show(new View[]{viewPager});
    }

    @Override // com.valrobex.base.view.TabSwitch.TabClickCallBack
    public void onSecondTabSelected() {
        ViewPager viewPager = this.binding.viewPager;
        TextView textView = this.binding.resultText;
        // The counter goes with the pager whatever the run state is.
        ViewVisibilityKt.hide(new View[]{viewPager, textView}, true);
        NestedScrollView nestedScrollView = this.binding.contentScroll;
        ViewVisibilityKt.show(new View[]{nestedScrollView});
    }
}
