/*
 * Turns a parameter map into one string by sorting its entries by value and concatenating the
 * values without keys; for example {mobile=138, package=com.x} gives "138com.x".
 */
package app.net;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignUtil {

    public static class ValueComparator implements Comparator<Map.Entry<String, String>> {
        @Override
        public int compare(Map.Entry<String, String> arg0, Map.Entry<String, String> arg1) {
            // A null value on either side throws NullPointerException here.
            return arg0.getValue().compareTo(arg1.getValue());
        }
    }

    public static String buildSignString(Map<String, String> params) {
        // An empty map returns null rather than an empty string.
        if (params.isEmpty()) {
            return null;
        }

        LinkedHashMap<String, String> sortMap = new LinkedHashMap<>();
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());

        //排序
        Collections.sort(infoIds, new ValueComparator());
        // Collections.sort is stable, so entries with equal values keep the input map's iteration
        // order.
        for (int i = 0; i < infoIds.size(); i++) {
            Map.Entry<String, String> item = infoIds.get(i);
            sortMap.put(item.getKey(), item.getValue());
        }
        Collection<String> values = sortMap.values();
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            sb.append(v);
        }

        return sb + "";

    }

}
