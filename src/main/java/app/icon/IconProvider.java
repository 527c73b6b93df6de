/*
 * Contract for sources of drawables: check whether an IconSource is usable, then fetch its icon.
 */
package app.icon;

import iconsource.IconSource;

import android.graphics.drawable.Drawable;

public interface IconProvider {


    public boolean isAvailable(IconSource iconSource);


    public Drawable getIcon(IconSource iconSource);
}
