package i11i1111il;

/**
 * Stands in for a renamed library interface that only app.feedback.ui.MultiCallbackHub implements;
 * nothing in the tree calls anything through it, so it declares nothing.
 */
public interface I1lIIlilli_2 {
}
