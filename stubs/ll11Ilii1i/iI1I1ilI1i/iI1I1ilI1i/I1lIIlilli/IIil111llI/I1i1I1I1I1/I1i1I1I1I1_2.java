// Stands in for the logging interceptor MVVMHabit uses (the app's renamed copy; MVVMHabit is not
// served): adds the builder's headers to every request and, when loggable, logs each request and
// reply at the builder's priority and level under its two tags.
package ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.IIil111llI.I1i1I1I1I1;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class I1i1I1I1I1_2 implements Interceptor {
    private final lIliii1iii_2 builder;

    public I1i1I1I1I1_2(lIliii1iii_2 builder, Object unused) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        List<String[]> headers = builder.IliIiii1ll.headers;
        for (String[] header : headers) {
            requestBuilder.addHeader(header[0], header[1]);
        }
        Request request = requestBuilder.build();
        boolean log = builder.iI1I1ilI1i_4 && builder.I1lIIlilli != iI1I1ilI1i.NONE;
        if (log) {
            String text = request.method() + " " + request.url();
            if (builder.I1lIIlilli != iI1I1ilI1i.BASIC) {
                text += "\n" + request.headers();
            }
            Log.println(builder.lIliii1iii, builder.I1i1I1I1I1, text);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (log) {
            long ms = (System.nanoTime() - start) / 1000000L;
            String text = response.code() + " " + response.request().url() + " (" + ms + "ms)";
            if (builder.I1lIIlilli != iI1I1ilI1i.BASIC) {
                text += "\n" + response.headers();
            }
            Log.println(builder.lIliii1iii, builder.IIil111llI, text);
        }
        return response;
    }

    /** The interceptor's builder. */
    public static final class lIliii1iii_2 {
        /** loggable. */
        public boolean iI1I1ilI1i_4;
        /** level. */
        public iI1I1ilI1i I1lIIlilli = iI1I1ilI1i.BASIC;
        /** log priority (android.util.Log). */
        public int lIliii1iii = Log.INFO;
        /** request tag. */
        public String I1i1I1I1I1 = "Request";
        /** response tag. */
        public String IIil111llI = "Response";
        /** headers added to every request. */
        public final HeaderList IliIiii1ll = new HeaderList();
    }

    /** Header names and values, in order. */
    public static final class HeaderList {
        final List<String[]> headers = new ArrayList<>();

        /** add(name, value). */
        public HeaderList IliIiii1ll(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }
    }
}
