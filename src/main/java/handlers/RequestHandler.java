package handlers;

/** What a PDF stream holder may be handed to work on it; nothing is yet. */
public interface RequestHandler {
}
