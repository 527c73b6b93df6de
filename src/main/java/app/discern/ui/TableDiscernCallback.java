package app.discern.ui;

import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import l11IIiIiII.l1lIillll1_2;

public final class TableDiscernCallback extends Lambda<l1lIillll1_2> implements Function0<l1lIillll1_2> {

    public final TableDiscernActivity activity;

    /**
     * Wraps the call as a no-argument Kotlin function returning Unit.
     */
    public TableDiscernCallback(TableDiscernActivity tableDiscernActivity) {
        super(0);
        this.activity = tableDiscernActivity;
    }

    @Override
    public l1lIillll1_2 invoke() {
        this.activity.openTableFile();
        return l1lIillll1_2.iI1I1ilI1i;
    }
}
