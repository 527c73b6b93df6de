package elements;

/** What goes between the elements of a group. */
public class ElementSeparator implements Element {
}
