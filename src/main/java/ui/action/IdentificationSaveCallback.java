/*
 * Kotlin one-argument lambda that handles a boolean save outcome. A false result is logged as an
 * error, and a true result shows a toast through the view binding. It always returns Unit.
 */
package ui.action;

import android.util.Log;

import com.cx.tool.databinding.ActivityCreateIdentificationBinding;

import app.common.CommonExt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentificationSaveCallback extends Lambda implements Function1 {
   public final ActivityCreateIdentificationBinding binding;

    /**
     * super(1) declares the lambda's arity to Kotlin.
     */
    public IdentificationSaveCallback(ActivityCreateIdentificationBinding activityCreateIdentificationBinding) {super(1); this.binding = activityCreateIdentificationBinding; }

    @Override
   public Object invoke(Object result) {
    // The argument must be a non-null Boolean; any other type throws ClassCastException, and null
    // throws NullPointerException on unboxing.
    boolean saved = ((java.lang.Boolean) result).booleanValue();
      if (!saved) {
                Log.e("LogUtils","\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
          } else {
              CommonExt.showToast(this.binding, "\u5df2\u4fdd\u5b58\u81f3\u56fe\u5e93");
          }
        return Unit.INSTANCE;
      }
}
