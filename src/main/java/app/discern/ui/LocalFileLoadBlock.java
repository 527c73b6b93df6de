/*
 * Coroutine block for the table recognition screen that reports a local-file load failure: it
 * shows a toast, asks the screen's view model to load data again, and closes the activity. invoke
 * builds a fresh instance bound to the same activity and runs invokeSuspend at once with Unit.
 * create also builds a fresh instance for the coroutine machinery.
 */
package app.discern.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import payment.util.ImageStorage;
import toast.ToastUtil;

import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;

@DebugMetadata(c = "com.valrobex.androidscanner.discern.activity.TableDiscernActivity$getLocalFile$2", f = "TableDiscernActivity.kt", l = {}, m = "invokeSuspend")
public final class LocalFileLoadBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TableDiscernActivity activity;


    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        LocalFileLoadBlock anObject = new LocalFileLoadBlock(activity, (Continuation<? super LocalFileLoadBlock>) continuation);
        Unit unit = Unit.INSTANCE;

        anObject.invokeSuspend(unit);

        return unit;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        // checkFailure gets the resume value before any UI work, so that call runs ahead of the
        // toast, the reload and finish.
        ImageStorage.checkFailure(result);

        int loadFlag = TableDiscernActivity.LOAD_FLAG;
        ToastUtil.showToast(activity.getActivity(), "文件加载失败");
        // loadData is requested before finish, while the activity is still alive.
        TableDiscernActivity.getViewModel(activity).loadData();
        activity.finish();

        return Unit.INSTANCE;
    }


    public LocalFileLoadBlock(TableDiscernActivity activity, Continuation<? super LocalFileLoadBlock> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>)(Continuation) new LocalFileLoadBlock(activity, (Continuation<? super LocalFileLoadBlock>) completion);
    }

}
