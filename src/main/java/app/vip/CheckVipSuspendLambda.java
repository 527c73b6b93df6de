/*
 * Coroutine body that checks the saved login before asking the server about VIP status. It reads
 * the login JSON stored under "loginBean" in the "login" preferences. It reports false through the
 * result callback when that string is empty, parses to null, or carries an id of zero or less.
 * Otherwise it requests fresh user info, and a LoginResponseCallback reports the final answer.
 * create copies the captured callback and view module into a new instance, and invoke runs that
 * copy at once.
 */
package app.vip;

import app.net.AccountApi;

import app.util4.SpUtils;

import payment.util.ImageStorage;

import json.GsonHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import java.util.Objects;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import suspend.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule$checkVip$1",
        f = "NewVipViewModule.kt", l = {}, m = "invokeSuspend")
public final class CheckVipSuspendLambda extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final Function1<Boolean, Unit> resultCallback;
    public final NewVipViewModule viewModule;

    public CheckVipSuspendLambda(
            Function1<? super Boolean, Unit> function1, NewVipViewModule newVipViewModule,
            Continuation<? super CheckVipSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.resultCallback = (Function1<Boolean, Unit>) function1;
        this.viewModule = newVipViewModule;

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckVipSuspendLambda(this.resultCallback, this.viewModule, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoginBean obj2;
        ImageStorage.throwOnFailure(obj);
        String string = SpUtils.getInstance("login").preferences.getString("loginBean", "");

        int i = 0;
        boolean z;
        // An empty string is also the default returned when nothing was ever saved, so a missing
        // login and an empty one both report false.
        if (string.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.resultCallback.invoke(false);
            return Unit.INSTANCE;
        }
        obj2 = new GsonHelper().fromJson(string, LoginBean.class);
        if (obj2 == null) {
            this.resultCallback.invoke(false);
            return Unit.INSTANCE;
        }

        // For example, an id of 0 sets i to 1, so false is reported with no network call.
        if (obj2.data.getId() <= 0) {
            i = 1;
        }
        if (i != 0) {
            this.resultCallback.invoke(false);
        } else {
            NewVipViewModule newVipViewModule = this.viewModule;
            Function1<Boolean, Unit> function1 = this.resultCallback;
            int i2 = NewVipViewModule.DEFAULT_STATE;
            Objects.requireNonNull(newVipViewModule);
            // AccountApi is created lazily and shared. For a valid id, this method never calls
            // function1 itself; the answer reaches it only through LoginResponseCallback.
            if (AccountApi.instance == null) {
                AccountApi.instance = new AccountApi();
            }
            AccountApi accountApi = AccountApi.instance;
            if (accountApi != null) {
                accountApi.getUserInfo(String.valueOf(obj2.data.getId()), new LoginResponseCallback(function1));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CheckVipSuspendLambda) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
