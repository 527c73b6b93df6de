/*
 * Handles the reply to an access-token request. The body is parsed as a JSON object and its
 * access_token string goes to onSuccess. A transport failure, an empty token or any exception
 * sends a fixed message to onError.
 */
package auth;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class TokenCallback implements Callback {

    public final Function1<String, Unit> onError;
    public final Function1<String, Unit> onSuccess;

    public TokenCallback(Function1<? super String, Unit> function1, Function1<? super String, Unit> function12) {
        this.onError = (Function1<String, Unit>) function1;
        this.onSuccess = (Function1<String, Unit>) function12;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        onError.invoke("请求access失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            ResponseBody body = response.body();
            String string = body != null ? body.string() : null;
            if (string == null) {
                string = "";
            }
            // getString throws when the key is missing or the text is not a JSON object. An empty
            // body also throws here, so those cases end in the catch block rather than in the
            // empty-token branch.
            String string2 = new JSONObject(string).getString("access_token");
            if (string2 == null || string2.length() == 0) {
                onError.invoke("access为空");
            } else {
                onSuccess.invoke(string2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError.invoke("access数据解析出错");
        }
    }

}
