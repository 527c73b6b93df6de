/*
 * Stateless click listener that ignores every click, so one shared INSTANCE can serve any view.
 */
package app.menu.click;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener{

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();
    @Override
    public final void onClick(View view) {
        // Does nothing on click.
    }
}
