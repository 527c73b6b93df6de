/*
 * Success callback for the distance save; it builds a message from the saved file's path and
 * writes it into the holder shared with the PixelCopy listener.
 */
package app.screenshot;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref;

import java.io.File;
import kotlin.Unit;

public final class DistanceSaveSuccessAction extends Lambda implements Function1 {
    public final Ref.ObjectRef<String> ref;

    @Override
    public Object invoke(Object value) {
        File file = (File) value;
        Intrinsics.checkNotNullParameter(file, "it");
        String path = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        // Drops everything up to the "0" of the first "0/". For example,
        // /storage/emulated/0/DCIM/b.png becomes /DCIM/b.png. With no match, indexOf returns -1
        // and +1 gives 0, so the full path is kept.
        path = path.substring(StringsKt.indexOf(path, "0/", 0, false) + 1);
        Intrinsics.checkNotNullExpressionValue(path, "this as java.lang.String).substring(startIndex)");
        this.ref.element = Intrinsics.stringPlus("保存成功，保存路径：内部存储", path);
        return Unit.INSTANCE;
    }


    public DistanceSaveSuccessAction(Ref.ObjectRef<String> ref) {
        super(1);
        this.ref = ref;
    }
}
