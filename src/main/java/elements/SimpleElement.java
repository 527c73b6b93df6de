package elements;

/** A single element that stands on its own. */
public class SimpleElement implements Element {
}
