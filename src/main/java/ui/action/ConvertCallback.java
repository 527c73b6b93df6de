package ui.action;

/**
 * What a screen hands over when it starts a document conversion; the conversion's notices are
 * shown on it.
 */
public interface ConvertCallback {
}
