package api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ParamJoiner {
    private ParamJoiner() {
    }

    /** The values sorted as strings and joined without separator: the signed part of a request. */
    public static String join(Map<String, String> params) {
        List<String> values = new ArrayList<>(params.values());
        values.sort(null);
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(value);
        }
        return sb.toString();
    }
}
