package handles;

/**
 * The stitching screen as the layout buttons' listener.
 */
public interface ActivityHandle {
}
