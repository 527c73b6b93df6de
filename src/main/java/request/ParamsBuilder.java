package request;

import java.util.HashMap;
import java.util.Map;

public final class ParamsBuilder {
    private ParamsBuilder() {
    }

    /**
     * The query map of a signed account-server call: the values, then the service name, the time,
     * the nonce and the signature.
     */
    public static Map<String, String> build(String service, long timestamp, int nonce, String signature,
                                            Map<String, String> values) {
        Map<String, String> params = new HashMap<>(values);
        params.put("service", service);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("nonce", String.valueOf(nonce));
        params.put("signature", signature);
        return params;
    }
}
