package sign;

import java.util.Comparator;
import java.util.Map;

/** Orders map entries by value, the order in which values are signed. */
public class EntryComparator implements Comparator<Map.Entry<String, String>> {
    @Override
    public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
        return a.getValue().compareTo(b.getValue());
    }
}
