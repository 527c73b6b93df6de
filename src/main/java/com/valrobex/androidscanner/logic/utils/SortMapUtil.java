package com.valrobex.androidscanner.logic.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SortMapUtil {
    private SortMapUtil() {
    }

    /** The map's values sorted as strings and joined without separator; "" for an empty map. */
    public static String sortMapByValue(Map<String, String> map) {
        List<String> values = new ArrayList<>(map.values());
        values.sort(null);
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(value);
        }
        return sb.toString();
    }
}
