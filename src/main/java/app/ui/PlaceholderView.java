/*
 * Plain View with no drawing or behavior of its own, built from a context only.
 */
package app.ui;

import android.content.Context;
import android.view.View;

/**
 * 占位 View
 */
public final class PlaceholderView extends View {
    public PlaceholderView(Context context) {
        super(context);
    }
}
