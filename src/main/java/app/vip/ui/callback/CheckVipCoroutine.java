/*
 * Coroutine body that decides whether the saved login is a VIP and reports a Boolean to the
 * callback. It reads the JSON stored under "loginBean" in the "login" preferences and parses it
 * with Gson. Missing data or a non-positive id reports false immediately; a valid id asks
 * AccountApi for user info, which answers through LoginResponseCallback.
 */
package app.vip.ui.callback;

import app.common.user.session.UserSession;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;

import app.net.AccountApi;
import app.util4.SpUtils;
import app.vip.LoginResponseCallback;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

// Reads the stored login and reports through the callback whether the user is a VIP.
@DebugMetadata(c = "com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule$checkVip$1", f = "NewVipViewModule.kt", l = {}, m = "invokeSuspend")
public final class CheckVipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<Boolean, Unit> callback;
    public final NewVipViewModule module;

    public CheckVipCoroutine(Function1<? super Boolean, Unit> callback, NewVipViewModule newVipViewModule, Continuation<? super CheckVipCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (Function1<Boolean, Unit>) callback;
        this.module = newVipViewModule;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result goes to UserSession.throwOnFailure before any preference read takes
        // place.
        UserSession.throwOnFailure(result);
        String string = SpUtils.getInstance("login").preferences.getString("loginBean", "");
        // An empty stored string means no saved login, so false is reported without parsing.
        if (string.length() == 0) {
            this.callback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        LoginBean loginBean = new Gson().fromJson(string, LoginBean.class);

        // Gson returns null for input such as the JSON literal null, so this case also reports
        // false.
        if (loginBean == null) {
            this.callback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }

        // For a parsed id of 0 or below, the else branch reports false.
        if (loginBean.data.getId() > 0) {
            Function1<Boolean, Unit> vipCallback = this.callback;
            // AccountApi is created on first use and kept in its static field for later calls.
            if (AccountApi.instance == null) {
                AccountApi.instance = new AccountApi();
            }
            AccountApi repository = AccountApi.instance;
            if (repository != null) {
                // The id is sent as its decimal string, and LoginResponseCallback reports later, so
                // this body returns before the VIP answer is known.
                repository.getUserInfo(String.valueOf(loginBean.data.getId()), new LoginResponseCallback(vipCallback));
            }
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each create builds a new instance that shares this instance's callback and view model.
        return (Continuation<Unit>) (Continuation) new CheckVipCoroutine(this.callback, this.module, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Invoking runs create and then invokeSuspend once with Unit as the result, which
        // completes the body without suspending.
        return ((CheckVipCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
