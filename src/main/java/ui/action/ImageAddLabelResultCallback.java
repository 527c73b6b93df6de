/*
 * Kotlin one-argument lambda that ignores its argument, sets result code 67 on the label activity
 * and then finishes it.
 */
package ui.action;

import com.cx.tool.activity.ImageAddLabelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageAddLabelResultCallback extends Lambda implements Function1 {
   public final ImageAddLabelActivity activity;

    public ImageAddLabelResultCallback(ImageAddLabelActivity activity) {super(1); this.activity = activity; }

    @Override
   public Object invoke(Object result) {
              // setResult runs before finish so the code is delivered to the caller.
              activity.setResult(67);
              activity.finish();
        return Unit.INSTANCE;
      }
}
