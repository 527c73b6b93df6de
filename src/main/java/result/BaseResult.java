package result;

/**
 * What every recognition reply carries besides its own fields. The fields are transient so that a
 * result written out as JSON holds only its own fields.
 */
public class BaseResult {
    /** The reply as the service sent it. */
    public transient String raw;
    /** The reply's text as handed on to the screens (the reply's JSON for text and card replies). */
    public transient String text;
}
