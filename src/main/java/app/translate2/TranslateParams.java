/*
 * Holds the form fields and file parts for one request. appid is added at construction; addParam
 * ignores null or empty keys but stores any value, including null.
 */
package app.translate2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class TranslateParams {
    public Map params;
    public Map files;
    public String appId;
    public String key;

    public TranslateParams(String appId, String key) {
        this.params = new HashMap();
        this.files = new HashMap();
        this.appId = appId;
        this.key = key;
        this.addParam("appid", appId);
    }

    public final void addParam(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }
    }

}
