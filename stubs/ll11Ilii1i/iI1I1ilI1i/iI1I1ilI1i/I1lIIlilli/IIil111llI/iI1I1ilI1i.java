// Stands in for MVVMHabit's BaseInterceptor (the app's renamed copy; MVVMHabit is not served):
// adds the given headers, if any, to every request.
package ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.IIil111llI;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class iI1I1ilI1i implements Interceptor {
    private final Map<String, String> headers;

    public iI1I1ilI1i(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
