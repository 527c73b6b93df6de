package elements;

/** One piece of a laid-out line: a single element, a separator, or a group of them. */
public interface Element {
}
