package I1i1I1I1I1;

import com.google.gson.JsonParseException;

/** Stands in for the app's renamed copy of Gson's JsonSyntaxException (package I1i1I1I1I1). */
public class IIil111llI_2 extends JsonParseException {
    public IIil111llI_2(Throwable cause) {
        super(cause);
    }
}
