package drag;

/**
 * A list row that can be picked up and dragged to another place.
 */
public interface DraggableHolder {
    void onDragStart();

    /** runDelay: the list is laying itself out, so the row's restore must wait. */
    void onDragEnd(Boolean runDelay);
}
