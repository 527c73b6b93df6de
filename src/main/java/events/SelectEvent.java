package events;

/**
 * The VIP plan picked on the VIP page, by its place in the list; posted sticky on the EventBus.
 */
public final class SelectEvent {
    public int index;
}
