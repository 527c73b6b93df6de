package auth;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import IiiI1IlIl1.il1III1iII_2;

import java.io.IOException;

import app.imaging.JsonHelper;

import l11IIiIiII.l1lIillll1_2;

import model.ImageResult;

/**
 * Parses the upload reply into an ImageResult and passes it to onSuccess, or passes a message to
 * onError.
 */
public final class DataCallback implements Callback {

    public final il1III1iII_2<String, l1lIillll1_2> onError;
    public final il1III1iII_2<ImageResult, l1lIillll1_2> onSuccess;

    /**
     * The first argument is the error handler and the second the success handler.
     */
    public DataCallback(il1III1iII_2<? super String, l1lIillll1_2> function1, il1III1iII_2<? super ImageResult, l1lIillll1_2> function12) {
        this.onError = (il1III1iII_2<String, l1lIillll1_2>) function1;
        this.onSuccess = (il1III1iII_2<ImageResult, l1lIillll1_2>) function12;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        iI1ill1lil.IliIiii1ll_2.l1liIlI1ll(call, "call");
        iI1ill1lil.IliIiii1ll_2.l1liIlI1ll(e, "e");
        e.printStackTrace();
        onError.invoke("请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        iI1ill1lil.IliIiii1ll_2.l1liIlI1ll(call, "call");
        iI1ill1lil.IliIiii1ll_2.l1liIlI1ll(response, "response");
        try {
            ResponseBody body = response.body();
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
