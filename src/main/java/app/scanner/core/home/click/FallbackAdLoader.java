/*
 * A no-argument Kotlin function object that, each time it is invoked, starts CycleRulerActivity
 * through the held ToolsFragment and returns Unit.
 */
package app.scanner.core.home.click;

import com.ixravo.module_ruler.ui.activity.CycleRulerActivity;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Opens the cycle ruler screen from ToolsFragment.
public final class FallbackAdLoader extends Lambda implements Function0 {

    public final ToolsFragment toolsFragment;

    public FallbackAdLoader(ToolsFragment fragment) {
        // super(0) gives the Kotlin Lambda base an arity of zero, matching Function0.
        super(0);
        this.toolsFragment = fragment;
    }
    
    @Override
    public Object invoke() {
        toolsFragment.startActivity(CycleRulerActivity.class);
        // Kotlin callers of a Function0 expect Unit, so Unit.INSTANCE is returned instead of null.
        return Unit.INSTANCE;
    }
}
