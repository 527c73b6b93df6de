/*
 * Holds child elements in insertion order; size counts only direct children.
 */
package elements;

import java.util.ArrayList;
import java.util.List;

/** Elements kept together in order. */
public class ElementGroup implements Element {
    public final List<Element> elements = new ArrayList<>();

    public int size() {
        return elements.size();
    }
}
