package unidentified;

/**
 * Stands in for a library interface, under a made-up name in the app's build, that only
 * app.feedback.ui.MultiCallbackHub implements; which library it comes from is not known, and
 * nothing in the tree calls anything through it, so it declares nothing.
 */
public interface LibraryCallback {
}
