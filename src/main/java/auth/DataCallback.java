/*
 * Turns the asynchronous OkHttp reply to an upload into one of two callbacks. A body parsed into
 * an ImageResult goes to onSuccess. A transport failure, a null parse result, or any exception
 * thrown while reading or parsing goes to onError with a fixed message. ImageUploader enqueues one
 * instance per request.
 */
package auth;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

import app.imaging.JsonHelper;

import kotlin.Unit;

import model.ImageResult;
import kotlin.jvm.internal.Intrinsics;

public final class DataCallback implements Callback {

    public final Function1<String, Unit> onError;
    public final Function1<ImageResult, Unit> onSuccess;

    public DataCallback(Function1<? super String, Unit> function1, Function1<? super ImageResult, Unit> function12) {
        this.onError = (Function1<String, Unit>) function1;
        this.onSuccess = (Function1<ImageResult, Unit>) function12;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        onError.invoke("请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            ResponseBody body = response.body();
            // A missing body becomes an empty string, so parsing still runs and its null result or
            // exception reaches onError instead of a NullPointerException.
            String string = body != null ? body.string() : null;
            if (string == null) {
                string = "";
            }
            ImageResult entity = JsonHelper.fromJson(string, ImageResult.class);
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
