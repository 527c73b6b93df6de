/*
 * Handles a tap on one entry of the label color list. An entry with a non-empty color string
 * becomes the pen color of the palette view and is marked selected after all others are cleared,
 * and then the adapter redraws the list. An entry without a color string opens the color picker
 * for the current photo and expects a result.
 */
package ui.action;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.cx.tool.activity.ColorPickerActivity;
import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.databinding.ItemColorBinding;

import app.photo.ColorBean;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorBean item;
    public final ImageAddLabelActivity activity;
    public final ItemColorBinding binding;
    public final ImageAddLabelActivity.ColorAdapt adapter;






    @Override
    public final void onClick( View view) {
            // A null or empty color string marks the entry that launches the picker instead of
            // applying a color.
            if (item.color != null && item.color.length() != 0){
                // Color.parseColor throws IllegalArgumentException if the string is not a
                // recognized color such as "#RRGGBB".
                int parseColor = Color.parseColor(item.color);
                activity.getBinding().paletteView.setPenColor(parseColor);
                // Every flag is cleared first, so if item is in colorList it ends as the only
                // selected entry.
                for (ColorBean data : activity.colorList) {
                    data.isSelected=false;
                }
                item.isSelected=true;
                binding.colorImage.setCheck(true);
                adapter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent();
                intent.setClass(activity,ColorPickerActivity.class);
                intent.putExtra("FilePathKey", activity.photoPath);
                // Request code 0x1 is the same value 1 that ImageLabelColorPickListener uses.
                activity.startActivityForResult(intent, 0x1);
            }
      }public ColorItemClickListener( ColorBean labelColor, ImageAddLabelActivity ImageAddLabelActivity, ItemColorBinding  itemColorBinding, ImageAddLabelActivity.ColorAdapt colorAdapt) {
          this.item = labelColor;
          this.activity = ImageAddLabelActivity;
          this.binding = itemColorBinding;
          this.adapter = colorAdapt;
      }
}
