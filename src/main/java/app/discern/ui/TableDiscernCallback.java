package app.discern.ui;

import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TableDiscernCallback extends Lambda implements Function0 {

    public final TableDiscernActivity activity;

    /**
     * Wraps the call as a no-argument Kotlin function returning Unit.
     */
    public TableDiscernCallback(TableDiscernActivity tableDiscernActivity) {
        super(0);
        this.activity = tableDiscernActivity;
    }

    @Override
    public Object invoke() {
        TableDiscernActivity.openTableFile(this.activity);
        return Unit.INSTANCE;
    }
}
