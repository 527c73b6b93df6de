/*
 * Abstract base that collects string request parameters in a map, alongside a label and an Android
 * context.
 */
package ocr;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *      Params holder
 */

public abstract class ParamHolder {
    public Map params;

    public String label;

    public Context context;

    public ParamHolder(Context ctx) {
        params = new HashMap();
        this.context = ctx;
    }

    /**
     * Null or empty values are not stored, so passing "" leaves any earlier value for that key in
     * place.
     */
    public void putParam(String key, String val) {
        if (val != null && val.length() != 0) {
            this.params.put(key, val);
        }

    }
}
