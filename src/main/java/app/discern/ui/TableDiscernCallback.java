/*
 * Wraps the table activity's openTableFile call as a no-argument Kotlin function so it can be
 * passed where a Function0 is expected.
 */
package app.discern.ui;

import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TableDiscernCallback extends Lambda<Unit> implements Function0<Unit> {

    public final TableDiscernActivity activity;

    public TableDiscernCallback(TableDiscernActivity tableDiscernActivity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = tableDiscernActivity;
    }

    /**
     * Returns Unit.INSTANCE, as a Kotlin function returning Unit must.
     */
    @Override
    public Unit invoke() {
        this.activity.openTableFile();
        return Unit.INSTANCE;
    }
}
