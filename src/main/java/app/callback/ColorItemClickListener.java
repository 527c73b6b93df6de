/*
 * Handles a tap on a color swatch in one of two editing screens, and kind picks which: 0 means the
 * label screen and any other value means the text screen. On the label screen, a swatch with a
 * non-empty color string sets the palette's pen color. One with a null or empty color opens the
 * color picker for the current photo instead. On the text screen, the color goes to the first
 * selected text item and the view redraws. In every color case, all swatches in the activity's
 * list are cleared, this one is marked and checked, and the adapter refreshes so that one swatch
 * shows as selected.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.photo.ColorBean;

import com.cx.tool.activity.ColorPickerActivity;
import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.databinding.ItemColorBinding;
import com.cx.tool.view.ImageAddTextView;

import java.util.Iterator;

public final class ColorItemClickListener implements View.OnClickListener {
    /**
     * Besides choosing the branch, kind fixes the types that the Object fields are cast to:
     * ImageAddLabelActivity and its ColorAdapt for 0, ImageAddTextActivity and its ColorAdapt
     * otherwise. A mismatched pair throws ClassCastException.
     */
    public final int kind;
    public final ColorBean data;
    public final Object activity;
    public final ItemColorBinding binding;
    public final Object adapter;


    public ColorItemClickListener(ColorBean data, MBaseActivity activity, ItemColorBinding binding, RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.data = data;
        this.activity = activity;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ColorBean data2 = this.data;
                ImageAddLabelActivity labelActivity = ((ImageAddLabelActivity) this.activity);
                ItemColorBinding holder = this.binding;
                ImageAddLabelActivity.ColorAdapt colorAdapter = (ImageAddLabelActivity.ColorAdapt) this.adapter;
                Intrinsics.checkNotNullParameter(data2, "$data");
                Intrinsics.checkNotNullParameter(labelActivity, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$mHolder");
                Intrinsics.checkNotNullParameter(colorAdapter, "this$1");
                String str = data2.color;
                if (str != null) {
                    // The ternary yields 0 only for a non-empty string, so both a null and an
                    // empty color fall through to the picker below.
                    if ((str.length() == 0 ? 1 : 0) == 0) {
                        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color
                        // name, and throws IllegalArgumentException for anything else.
                        int parseColor = Color.parseColor(data2.color);
                        int i = ImageAddLabelActivity.DEFAULT_INDEX;
                        labelActivity.getBinding().paletteView.setPenColor(parseColor);
                        // Clearing every flag first leaves this swatch as the only selected one.
                        Iterator<ColorBean> it = labelActivity.colorList.iterator();
                        while (it.hasNext()) {
                            it.next().isSelected = false;
                        }
                        data2.isSelected = true;
                        holder.colorImage.setCheck(true);
                        // Rebinding all rows is what makes the previously checked swatch appear
                        // unchecked.
                        colorAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // No preset color: open the picker on the current photo
                String str2 = labelActivity.photoPath;
                if (str2 != null) {
                    Intent intent = new Intent();
                    intent.setClass(labelActivity, ColorPickerActivity.class);
                    intent.putExtra("FilePathKey", str2);
                    // The picked result comes back to the activity's onActivityResult with request
                    // code 1.
                    labelActivity.startActivityForResult(intent, 1);
                    return;
                }
                // A null photoPath is treated as a late-initialized property that was never set
                // and raises UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("photoPath");
                throw null;
            default:
                ColorBean data = this.data;
                ImageAddTextActivity activity = (ImageAddTextActivity) this.activity;
                ItemColorBinding binding = this.binding;
                ImageAddTextActivity.ColorAdapt adapter = (ImageAddTextActivity.ColorAdapt) this.adapter;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$mHolder");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // This branch parses the color directly, with no empty check, so the swatch's
                // color must be a valid color string.
                int parseColor2 = Color.parseColor(data.color);
                int i2 = ImageAddTextActivity.DEFAULT_INDEX;
                ImageAddTextView imageAddTextView = activity.getBinding().addTextView;
                Iterator<ImageAddTextView.DrawableItem> it2 = imageAddTextView.items.iterator();
                ImageAddTextView.DrawableItem selectedItem = null;
                // Stops at the first item whose info is marked selected, so only one text item is
                // recolored.
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ImageAddTextView.DrawableItem item = it2.next();
                    if (item.getInfo().selected) {
                        selectedItem = item;
                        break;
                    }
                }
                ImageAddTextView.DrawableItem found = selectedItem;
                // If no text item is selected, nothing is repainted, but the swatch selection
                // below still changes.
                if (found != null) {
                    Paint paint = found.paint;
                    // A selected item without a paint is skipped, yet the view is still redrawn.
                    if (paint != null) {
                        paint.setColor(parseColor2);
                    }
                    imageAddTextView.redraw();
                }
                Iterator<ColorBean> it3 = activity.getColorList().iterator();
                while (it3.hasNext()) {
                    it3.next().isSelected = false;
                }
                data.isSelected = true;
                binding.colorImage.setCheck(true);
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
