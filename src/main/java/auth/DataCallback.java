package auth;

import Ii1ll1liil.I11IIIIIIl_2;
import Ii1ll1liil.I1lIIlilli_2;
import Ii1ll1liil.IliIiii1ll_2;
import Ii1ll1liil.lllil11lil_2;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

import app.imaging.JsonHelper;

import kotlin.Unit;

import model.ImageResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parses the upload reply into an ImageResult and passes it to onSuccess, or passes a message to
 * onError.
 */
public final class DataCallback implements IliIiii1ll_2 {

    public final Function1<String, Unit> onError;
    public final Function1<ImageResult, Unit> onSuccess;

    /**
     * The first argument is the error handler and the second the success handler.
     */
    public DataCallback(Function1<? super String, Unit> function1, Function1<? super ImageResult, Unit> function12) {
        this.onError = (Function1<String, Unit>) function1;
        this.onSuccess = (Function1<ImageResult, Unit>) function12;
    }

    @Override
    public void onFailure(I1lIIlilli_2 call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        onError.invoke("请求失败");
    }

    @Override
    public void onResponse(I1lIIlilli_2 call, I11IIIIIIl_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            lllil11lil_2 body = response.l1liIlI1ll;
            String string = body != null ? body.string() : null;
            if (string == null) {
                // A missing body becomes an empty string before it reaches the JSON helper.
                string = "";
            }
            ImageResult entity = JsonHelper.fromJson(string, ImageResult.class);
            // A null result is reported as empty data. A thrown parse error goes to the catch
            // instead.
            if (entity == null) {
                onError.invoke("数据为空");
            } else {
                onSuccess.invoke(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError.invoke("数据解析出错");
        }
    }

}
