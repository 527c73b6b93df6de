package app.events;

/**
 * Outcome of the register screen's request, posted sticky on the event bus; on success the screen
 * goes on to the SMS code step.
 */
public final class ResultEvent {
    public boolean success;
}
