/*
 * One-argument callback that receives a new height for RangingActivity. It stores the height on
 * the activity, saves it under "tall_key" in PreferenceStore, and shows it in height_text after a
 * fixed label.
 */
package app.ruler.listener;

import com.valrobex.androidscanner.R;
import android.widget.TextView;

import com.ixravo.module_ruler.ui.activity.RangingActivity;

import app.pref.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RangingHeightListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final RangingActivity activity;

    public RangingHeightListener(RangingActivity rangingActivity) {
        super(1);
        this.activity = rangingActivity;
    }

    @Override
    public Unit invoke(Integer num) {
        // The activity field is written first, and both the saved and the displayed values are
        // read back from it. A null Integer would throw when it is unboxed.
        this.activity.height = ((Number) num).intValue();
        PreferenceStore instance = PreferenceStore.getInstance();
        int height = this.activity.height;
        instance.editor.putInt("tall_key", height);
        instance.editor.commit();
        ((TextView) this.activity.findViewCached(R.id.height_text)).setText(Intrinsics.stringPlus("身高：", Integer.valueOf(this.activity.height)));
        return Unit.INSTANCE;
    }
}
