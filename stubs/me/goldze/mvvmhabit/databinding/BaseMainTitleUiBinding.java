// Stands in for MVVMHabit's generated binding base of its base_main_title_ui layout (the library is not
// served); the tree holds its BaseMainTitleUiBindingImpl.
package me.goldze.mvvmhabit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the main title bar layout: back button, title, and two right-hand text and image
 * buttons.
 */
public abstract class BaseMainTitleUiBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView rightImage1;

    @NonNull
    public final TextView rightText1;

    @NonNull
    public final ImageView rightImage2;

    @NonNull
    public final TextView rightText2;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    public BaseMainTitleUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rightLayout, ImageView backImage, ImageView rightImage1, TextView rightText1,
        ImageView rightImage2, TextView rightText2, LinearLayout titleLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightLayout = rightLayout;
        this.backImage = backImage;
        this.rightImage1 = rightImage1;
        this.rightText1 = rightText1;
        this.rightImage2 = rightImage2;
        this.rightText2 = rightText2;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
