/*
 * Posts an image as JSON once an access token is available. Invoking it with the token builds the
 * body {"image": image} and appends the token to uploadUrl as an access_token query parameter. It
 * then enqueues the call on ClientHolder's shared client with a DataCallback that carries the same
 * onError and onSuccess. The outcome of the request therefore arrives later through DataCallback.
 * invoke itself only reports exceptions raised while the request is being built.
 */
package auth;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Request;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import app.imaging.JsonHelper;

import model.ImageResult;
import kotlin.Unit;

public final class ImageUploader extends Lambda<Unit> implements Function1<String, Unit> {

    public final String image;
    public final String uploadUrl;
    public final Function1<String, Unit> onError;
    public final Function1<ImageResult, Unit> onSuccess;

    public ImageUploader(String str, String str2, Function1<? super String, Unit> function1, Function1<? super ImageResult, Unit> function12) {
        // An arity of 1 matches the single token argument that invoke takes.
        super(1);
        this.image = str;
        this.uploadUrl = str2;
        this.onError = (Function1<String, Unit>) function1;
        this.onSuccess = (Function1<ImageResult, Unit>) function12;
    }

    @Override
    public Unit invoke(String it) {
        ImageUploader imageUploader = this;
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("image", imageUploader.image);
            String json = JsonHelper.toJson(map);
            Intrinsics.checkNotNullExpressionValue(json, "GsonString(map)");
            RequestBody create = RequestBody.create(MediaType.get("application/json"), json);
            Intrinsics.checkNotNullExpressionValue(create, "create(mediaType,param)");
            Request.Builder requestBuilder = new Request.Builder();
            StringBuilder sb = new StringBuilder();
            // With uploadUrl u and token t, the final URL is u?access_token=t, so uploadUrl is
            // expected to carry no query string of its own.
            sb.append(imageUploader.uploadUrl);
            sb.append("?access_token=");
            sb.append(it);
            requestBuilder.url(sb.toString());
            requestBuilder.method("POST", create);
            requestBuilder.addHeader("Content-Type", "application/json");
            // enqueue returns at once, and OkHttp later calls DataCallback on its own dispatcher
            // thread.
            ClientHolder.client.newCall(requestBuilder.build()).enqueue(new DataCallback(imageUploader.onError, imageUploader.onSuccess));
            return Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            imageUploader.onError.invoke("获取结果失败");
            return Unit.INSTANCE;
        }
    }
}
