package drag;

/**
 * A list adapter whose rows can be reordered by dragging.
 */
public interface ItemMoveAdapter {
    void onItemMove(int fromPosition, int toPosition);
}
