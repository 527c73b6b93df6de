/*
 * Orders ScoreKey objects by comparing the Integer each one maps to in the given map, smallest
 * score first.
 */
package app.codec;

import java.util.Comparator;
import java.util.Map;

public final class MapValueComparator implements Comparator {
    public final Map scores;

    @Override
    public int compare(Object obj, Object obj2) {
        ScoreKey scoreKey = (ScoreKey) obj;
        ScoreKey scoreKey2 = (ScoreKey) obj2;
        // A key missing from the map gives null here, and unboxing it for compareTo throws
        // NullPointerException.
        return ((Integer) this.scores.get(scoreKey)).compareTo((Integer) this.scores.get(scoreKey2));
    }

    public MapValueComparator(Map map) {
        this.scores = map;
    }
}
